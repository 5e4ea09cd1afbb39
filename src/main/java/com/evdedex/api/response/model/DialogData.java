/*
 * Holds one dialog of a conversation and is built in three ways: by parsing dialog JSON, from a
 * ConversationData when a conversation has no dialogs, or from an InitRequest. The JSON path
 * chains ConversationData to the id-resolving constructor, then to the field parser, then to the
 * Dialog2 constructor. setState and every constructor keep open true exactly when state is OPEN.
 * getDialogs and getConversationId read a ConversationData and prefer its dialogs over its own
 * fields.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import com.evdedex.api.response.model.Participants.ParticipantRole;

import app.conversation.ConversationData;
import conversation.DialogMetaData;
import conversation.InitRequest;

import data.error.ErrorCode;

import app.logging.Logger2;

import model.CloseReason;
import model.DialogState;
import model.DialogType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogData extends Dialog2 {

	public String dialogId;
	public String conversationId;
	public long creationTs;
	public long endTs;
	public long metaDataLastUpdateTs;
	public Participants participantsDetails;
	public CloseReason closedBy;
	public DialogState state;
	public boolean open;
	public String closedCause;
	public DialogType dialogType;
	public String convId;
	public DialogMetaData metaData;

	private String[] participantIds;


	/**
	 * Parsing an empty JSON object leaves -1 timestamps and, after id resolution, a dialogId equal
	 * to the conversation id; the lines below then replace participants, type, channel, close
	 * reason and state with the conversation's values.
	 */
	protected DialogData(ConversationData conversation) {
		this(new JSONObject(), conversation.conversationId);

		participantIds = conversation.participants.getIds();
		participantsDetails = conversation.participants;
		dialogType = DialogType.MAIN;
		channelType = ChannelType.MESSAGING;
		closedBy = conversation.closeReason;
		setState(DialogState.fromConversationState(conversation.state));
		conversationId = conversation.getId();
	}

	@Override
	public String toString() {
		return "{ dialogId: " + dialogId + ", creationTs: " + creationTs + ", endTs: " + endTs + " }";
	}

	/**
	 * The id comes from the argument, then the dialog's own "convId", then its dialogId, and an
	 * empty dialogId takes the result: with a null argument and {"dialogId":"d1"}, convId becomes
	 * "d1". Only convId is set here; the conversationId field stays null.
	 */
	protected DialogData(JSONObject dialogElement, String conversationId) {
		this(dialogElement);

		if (TextUtils.isEmpty(conversationId)) {
			conversationId = dialogElement.optString(DIALOG_CONVERSATION_ID);
			if(TextUtils.isEmpty(conversationId)) {
				conversationId = dialogId;
			}
		}
		this.convId = conversationId;

		if (TextUtils.isEmpty(dialogId)) {
			dialogId = this.convId;
		}
	}

	/**
	 * participantIds has one slot per array entry, and empty entries leave null slots, so
	 * ["a","",""] gives {"a", null, null}. Missing timestamps become -1.
	 */
	public DialogData(JSONObject dialogElement) {
		super(dialogElement);

		JSONArray participantsArray = dialogElement.optJSONArray(PARTICIPANTS);
		if (participantsArray == null) {
			participantsArray = new JSONArray();
		}

		participantIds = new String[participantsArray.length()];
		for (int i = 0; i < participantsArray.length(); i++) {
			String id = participantsArray.optString(i);
			if (!TextUtils.isEmpty(id)) {
				participantIds[i] = id;
			}
		}

		parseParticipantsDetails(dialogElement);

		JSONObject metaDataObject = dialogElement.optJSONObject(META_DATA);
		if (metaDataObject != null) {
			metaData = new DialogMetaData(metaDataObject);
		}

		this.dialogId = dialogElement.optString(DIALOG_ID);
		closedBy = CloseReason.fromValue(dialogElement.optString(DIALOG_CLOSED_BY));
		creationTs = dialogElement.optLong(DIALOG_CREATION_TS, -1);
		metaDataLastUpdateTs = dialogElement.optLong(METADATA_LAST_UPDATE, -1);
		endTs = dialogElement.optLong(DIALOG_END_TS, -1);
		closedCause = dialogElement.optString(DIALOG_CLOSED_CAUSE);
		dialogType = DialogType.fromValue(dialogElement.optString(DIALOG_TYPE));
		channelType = ChannelType.fromValue(dialogElement.optString(CHANNEL_TYPE));

		String state = dialogElement.optString(DIALOG_STATE);
		this.state = DialogState.fromValue(state);
		this.open = this.state == DialogState.OPEN;
	}

	/**
	 * The first dialog's id wins over the conversation id; a missing array, an empty one or a null
	 * first slot keeps the conversation id.
	 */
	public static String getConversationId(ConversationData conversation) {
		String convId = conversation.conversationId;
		DialogData[] dialogs = conversation.dialogs;
		if (dialogs != null && dialogs.length > 0) {
			DialogData dialog = dialogs[0];
			if (dialog != null) {
				convId = dialog.dialogId;
			}
		}
		return convId;
	}

	/**
	 * Never returns null or an empty array: without dialogs, one is built from the conversation's
	 * own data.
	 */
	public static DialogData[] getDialogs(ConversationData conversation) {
		DialogData[] dialogs = conversation.dialogs;

		if (dialogs == null || dialogs.length == 0) {
			Logger2 logger = Logger2.instance;
			if(dialogs == null) {
				logger.warn(TAG, ErrorCode.ERR_0000005E,"Missing dialogs array! Creating a new one from the conversation's data.");
			} else {
				logger.warn(TAG, ErrorCode.ERR_0000005F,"Dialogs array is empty! Creating a new one from the conversation's data.");
			}
			return new DialogData[]{new DialogData(conversation)};
		}
		return dialogs;
	}

	/**
	 * Fills fields straight from the request without JSON parsing, so metaData and closedCause
	 * stay null and metaDataLastUpdateTs stays 0.
	 */
	public DialogData(InitRequest ir) {
		this.conversationId = ir.getConversationId();
		this.participantsDetails = ir.getParticipants();
		this.participantIds = participantsDetails.getIds();
		this.channelType = ir.getChannelType();
		this.dialogType = ir.getDialogType();
		this.convId = ir.getConvId();
		this.dialogId = ir.getDialogId();
		this.closedBy = ir.getClosedBy();
		this.endTs = ir.getEndTs();
		this.creationTs = ir.getCreationTs();
		this.state = ir.getState();
		this.open = state == DialogState.OPEN;
	}

	/**
	 * Roles are upper-cased with Locale.ROOT before lookup, so "agent" and "AGENT" match alike.
	 * Entries with an empty id or an unknown role are skipped, and ids are grouped per role before
	 * being added. A missing or empty array is only logged, which leaves participantsDetails null.
	 */
	private void parseParticipantsDetails(JSONObject dialogElement) {
		JSONArray participantsDetailsArray = dialogElement.optJSONArray(PARTICIPANTS_DETAILS);

		if (participantsDetailsArray != null && participantsDetailsArray.length() > 0) {
			participantsDetails = new Participants();
			HashMap<ParticipantRole, ArrayList<String>> participantsMap = new HashMap<>();
			for (int i = 0; i < participantsDetailsArray.length(); i++) {
				JSONObject eachParticipant = participantsDetailsArray.optJSONObject(i);
				if(eachParticipant != null) {
					String id = eachParticipant.optString(ID);
					String role = eachParticipant.optString(ROLE).toUpperCase(java.util.Locale.ROOT);
					if (!TextUtils.isEmpty(id)) {
						ParticipantRole participantRole = ParticipantRole.fromName(role);
						if (participantRole != null) {
							if (participantsMap.get(participantRole) == null) {
								participantsMap.put(participantRole, new ArrayList<>());
							}
							participantsMap.get(participantRole).add(id);
						}
					}
				}
			}
			for (ParticipantRole role : participantsMap.keySet()) {
				participantsDetails.addFromList(participantsMap.get(role), role);
			}
		} else {
			Logger2.instance.warn(TAG, ErrorCode.ERR_0000005D,"The 'participantsDetails' is empty / missing, is the server's version too old?");
		}
	}

	/**
	 * Updates open together with state; writing state directly would let the two differ.
	 */
	public void setState(DialogState state) {
		this.state = state;
		this.open = this.state == DialogState.OPEN;
	}

	private static final String TAG = "DialogData";

	private static final String PARTICIPANTS = "participants";
	private static final String PARTICIPANTS_DETAILS = "participantsDetails";
	private static final String ID = "id";
	private static final String ROLE = "role";

	private static final String DIALOG_CONVERSATION_ID = "convId";
	private static final String DIALOG_ID = "dialogId";
	private static final String DIALOG_TYPE = "dialogType";

	private static final String DIALOG_CLOSED_BY = "closedBy";
	private static final String DIALOG_CLOSED_CAUSE = "closedCause";

	private static final String DIALOG_CREATION_TS = "creationTs";
	private static final String DIALOG_END_TS = "endTs";
	private static final String METADATA_LAST_UPDATE = "metaDataLastUpdateTs";

	private static final String DIALOG_STATE = "state";
	private static final String CHANNEL_TYPE = "channelType";
	private static final String META_DATA = "metaData";
}
