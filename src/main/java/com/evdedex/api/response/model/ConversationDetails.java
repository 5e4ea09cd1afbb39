/*
 * Turns one conversation JSON object into timestamps, an id, a stage and state, participants, a
 * close reason and an array of dialogs, with subclasses choosing how the id is supplied. The
 * constructor runs the parsers in a fixed order: parseStage and parseCloseReason must finish
 * before the dialog loop, because each dialog that lacks its own state or closedBy takes them from
 * getStage() and closeReason.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import com.evdedex.api.response.model.Participants.ParticipantRole;

import data.error.ErrorCode;

import app.error.RequestException;

import app.logging.Logger2;

import model.CloseReason;
import model.ConversationState;
import model.ConversationTimes;
import model.DialogState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConversationDetails {

	public long endTs;
	public long startTs;
	public String conversationId;
	public DialogData[] dialogs;
	public CloseReason closeReason;
	public Participants participants;
	public ConversationTimes conversationTimes;
	protected ConversationState stage;
	private ConversationState state;

	public ConversationDetails(JSONObject rootElement, String conversationId) throws RequestException, JSONException {
		// Missing timestamps default to -1 and pass the check below; only an explicit 0 in either
		// field is rejected.
		endTs = rootElement.optLong(END_TS, -1);
		startTs = rootElement.optLong(START_TS, -1);
		// An id passed by the caller wins, and a null one is read from the "convId" field.
		if (conversationId == null) {
			conversationId = rootElement.optString(CONVERSATION_ID);
		}
		this.conversationId = conversationId;

		if (startTs == 0 || endTs == 0) {
			throw new RequestException("Bad startTs/endTs " + startTs + " / " + endTs);
		}

		parseStage(rootElement);

		conversationTimes = new ConversationTimes(rootElement);

		JSONArray participantsArray = rootElement.optJSONArray(PARTICIPANTS);

		if(participantsArray != null){
			parseParticipants(participantsArray);
		}

		parseCloseReason(rootElement);

		JSONArray dialogsArray = rootElement.optJSONArray(DIALOGS);
		if (dialogsArray == null) {
			dialogsArray = new JSONArray(); // empty array instead of crashing.
		}

		// This check runs after stage, participants and close reason are parsed, so those steps
		// still run, and may log, for input that is then rejected.
		if (TextUtils.isEmpty(conversationId)) {
			throw new RequestException("Empty conversation id");
		}

		// Every dialog is given this conversation id, so a dialog only falls back to its own id
		// fields when the conversation id is empty.
		dialogs = new DialogData[dialogsArray.length()];
		for (int i = 0; i < dialogsArray.length(); i++) {
			DialogData dialog = Dialog2.create(dialogsArray.getJSONObject(i), conversationId);
			if (dialog.closedBy == null) {
				dialog.closedBy = closeReason;
			}
			if (dialog.state == null) {
				dialog.setState(DialogState.fromConversationState(getStage()));
			}
			dialogs[i] = dialog;
		}

	}

	/**
	 * Defaults to CONSUMER; an empty value or the literal text "null" keeps that default, and any
	 * other value must match a CloseReason name exactly or valueOf throws out of the constructor.
	 */
	private void parseCloseReason(JSONObject rootElement){
		closeReason = CloseReason.CONSUMER;
		String cr = rootElement.optString(CLOSE_REASON);
		if (cr != null && !TextUtils.isEmpty(cr) && !cr.equals("null")) {
			closeReason = CloseReason.valueOf(cr);
		}
	}

	/**
	 * Each entry is parsed on its own: an entry that throws is logged and skipped, an entry whose
	 * role resolves to null is skipped, and the rest are added one id at a time.
	 */
	private void parseParticipants(JSONArray participantsArray) {
		participants = new Participants();
		for (int i = 0; i < participantsArray.length(); i++) {
			try {
				JSONObject jsonObject = (JSONObject) participantsArray.get(i);

				String id = jsonObject.optString(ID);
				ParticipantRole role = ParticipantRole.fromString(jsonObject.optString(ROLE));

				if (role != null && id != null) {
					participants.addFromArray(new String[]{id}, role);
				}
			} catch (Exception e) {
				Logger2.instance.error(TAG, ErrorCode.ERR_00000069, "Failed to parse participants list.", e);
			}
		}
	}

	/**
	 * Reads "stage" through fromValue and "state" through valueOf, which needs an exact name. With
	 * no "state", the state copies the stage, so {"stage":"OPEN"} gives state OPEN; with neither
	 * field the state becomes CLOSE.
	 */
	private void parseStage(JSONObject rootElement) {
		if (rootElement.has(STAGE)) {
			stage = ConversationState.fromValue(rootElement.optString(STAGE));
			Logger2.instance.debug(TAG, "This JSON has stage field! JSON: " + rootElement);
		} else {
			Logger2.instance.warn(TAG, ErrorCode.ERR_0000006A, "This JSON has NO stage field!");
		}

		String state = rootElement.optString(STATE);
		if (!TextUtils.isEmpty(state)) {
			this.state = ConversationState.valueOf(state);
		} else {
			// Fallback - set the state as the one that the stage is set to.
			Logger2.instance.warn(TAG, ErrorCode.ERR_0000006B, "parseStage: JSON does not have 'state' value.");
			if (stage != null) {
				this.state = stage;
				Logger2.instance.debug(TAG, "parseStage: setting state to stage value (" + stage + ")");
			} else {
				Logger2.instance.info(TAG, "parseStage: setting state CLOSE");
				this.state = ConversationState.CLOSE;
			}
		}
	}

	/**
	 * Prefers the stage, so with stage null and state CLOSE this returns CLOSE.
	 */
	public ConversationState getStage(){
		return stage == null ? state : stage;
	}

	private final static String CONVERSATION_ID = "convId";

	private final static String DIALOGS = "dialogs";
	private final static String CLOSE_REASON = "closeReason";
	private final static String END_TS = "endTs";
	private final static String START_TS = "startTs";
	private final static String STAGE = "stage";
	private final static String STATE = "state";
	private final static String PARTICIPANTS = "participants";
	private final static String TAG = "ConversationHistoryDetails";

	private final static String ID = "id";
	private final static String ROLE = "role";
}
