/*
 * Parses one server event into its type plus the fields for that type: a message and quick replies
 * for content and rich content events, a status with sequence numbers for accept events, or a chat
 * state. Fields that belong to other types stay null.
 */
package com.evdedex.api.response.model;

import android.webkit.URLUtil;

import chat.ChatState;

import com.evdedex.api.exception.BadMessageException;

import content.FileContent;
import content.FormInvitation;
import content.FormSubmission;
import content.MessageContent;
import content.RichContentMessage;
import content.TextMessage;
import content.UrlMessage;

import app.logging.Logger2;

import model.AcceptStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.SdkInstance;

public class ServerEvent {

	public EventType type;
	public String contentType;
	public MessageContent message;
	public AcceptStatus acceptStatus;
	public int[] sequenceList;
	public ChatState chatState;
	public String quickReplies;

	public ServerEvent(JSONObject event) throws BadMessageException, JSONException {
		// A null event leaves every field, including type, null.
		if (event == null) {
			Logger2.instance.info("Event", "No EVENT content!");
			return;
		}

		// A missing "type" throws JSONException and an unknown name throws
		// IllegalArgumentException, before any other field is read.
		EventType eventType = EventType.valueOf(event.getString("type"));
		this.type = eventType;

		switch (eventType) {
			case ContentEvent:
					// The field keeps the raw text, while the local variable below holds the
					// parsed ContentType.
					contentType = event.optString(CONTENT_TYPE);
					ContentType contentType = ContentType.fromValue(this.contentType);
					// File and form messages need a JSON object under "message"; when it is
					// absent, message stays null.
					if (contentType.isFile()) {
						JSONObject messageElement = event.optJSONObject(MESSAGE);
						if (messageElement != null) {
							Logger2.instance.debug("Event", "Event: parsing file message");
							message = new FileContent(messageElement);
						}
					} else if (contentType.isUrl()) {
						String msg = event.optString(MESSAGE);
						String[] rawUrls = splitUrls(msg);
						if (rawUrls.length > 0) {
							Logger2.instance.debug("Event", "Event: parsing url message");
							message = new UrlMessage(msg, rawUrls[0]);
						} else {
							message = new TextMessage(event.optString(MESSAGE));
						}
					} else if (contentType.isFormInvitation()) {
						JSONObject messageElement = event.optJSONObject(MESSAGE);
						if (messageElement != null) {
							Logger2.instance.debug("Event", "Event: parsing form invitation message");
							message = new FormInvitation(messageElement);
						}
					} else if (contentType.isFormSubmission()) {
						JSONObject messageElement = event.optJSONObject(MESSAGE);
						if (messageElement != null) {
							Logger2.instance.debug("Event", "Event: parsing form Submission message");
							message = new FormSubmission(messageElement);
						}
					} else {
						Logger2.instance.info("Event", "Event: received an unsupported message type");
						message = new TextMessage("Message Type Not supported");
					}
					parseQuickReplies(event);
					break;
			case AcceptStatusEvent:
				// A missing status reads as empty text, which valueOf rejects like any unknown
				// name, so both end in BadMessageException.
				String strAcceptStatus = event.optString(STATUS);

				try {
					this.acceptStatus = AcceptStatus.valueOf(strAcceptStatus);
				} catch (IllegalArgumentException e) {
					throw new BadMessageException("Bad Accept Status: " + strAcceptStatus);
				}

				// A missing list gives an empty array rather than null; a non-numeric entry makes
				// getInt throw JSONException.
				JSONArray list = event.optJSONArray(SEQUENCE_LIST);
				if(list == null) {
					list = new JSONArray();
				}
				this.sequenceList = new int[list.length()];
				for (int i = 0; i < list.length(); i++) {
					this.sequenceList[i] = list.getInt(i);
				}

				break;

			case ChatStateEvent:
				// missing "chatState" should yield "GONE"
				String state = event.optString("chatState", "GONE");

				this.chatState = ChatState.valueOf(state);
				break;

			case RichContentEvent:

				// With rich content turned off in the config, message and quickReplies stay null.
				if (!SdkInstance.getInstance().getConfig().isRichContentEnabled()) {
					Logger2.instance.debug("Event", "Event: got RichContentEvent but was not parsed since the feature is disabled in branding");
					break;
				}

				Logger2.instance.debug("Event", "Event: parsing RichContentEvent");

				message = new RichContentMessage(event.optString("content"));

				parseQuickReplies(event);

				break;

			default:
				break;
		}
	}

	/**
	 * Removes zero-width characters, the byte order mark and newlines, splits on whitespace and
	 * keeps the tokens URLUtil.isValidUrl accepts, in order; the result is empty when none match.
	 */
	private String[] splitUrls(String message) {

		// remove zero-width and byte order mark characters before splitting
		String msg = message.replaceAll("\u200b", "").replaceAll("\u200c", "")
				.replaceAll("\u200d", "").replaceAll("\ufeff", "").trim().replaceAll("\n", "");

		List<String> rawUrls = new ArrayList<>();
		String[] split = msg.split("\\s+");
		for (int i = 0; i < split.length; i++) {
			if (URLUtil.isValidUrl(split[i])) {
				rawUrls.add(split[i]);
			}
		}
		return rawUrls.toArray(new String[rawUrls.size()]);
	}

	public enum EventType {
		AcceptStatusEvent,
		ChatStateEvent,
		ContentEvent,
		RichContentEvent
	}

	/**
	 * Quick replies are stored as JSON text, and only when the field holds an object.
	 */
	private void parseQuickReplies(JSONObject event) {
		JSONObject jsonObject = event.optJSONObject(QUICK_REPLIES);
		if (jsonObject != null) {
			this.quickReplies = jsonObject.toString();
		}
	}

	private static final String CONTENT_TYPE = "contentType";
	private static final String MESSAGE = "message";
	private static final String STATUS = "status";
	private static final String SEQUENCE_LIST = "sequenceList";
	private static final String QUICK_REPLIES = "quickReplies";
}
