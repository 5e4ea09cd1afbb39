/*
 * Builds and places the welcome or outbound-campaign message at the top of a conversation, and
 * keeps participant, TTR and handle data in step, all through the shared controller's tables. Most
 * work is asynchronous: a DbTask is built, given an onResult callback and then executed, so code
 * after execute() must not assume the callback has run. The outbound path reads campaign data from
 * Preferences and parses the JSON payload to pick the text and message type. It then compares that
 * text with the stored welcome id to add, replace or delete the message. The dialog-params path
 * builds a welcome with optional encrypted quick replies and leaves the show-or-hide decision to
 * WelcomeCallback.
 */
package app.conversation;

import app.messages.ChatDialog;
import app.messages.ConversationMessage;

import ttr.EventLogBuffer;

import chat.sdk.CampaignEvents;

import app.security.AccountManager;
import app.util4.EncryptionVersion;

import app.chat2.CipherUtils;

import app.preferences.Preferences;

import config.AppConfig;

import com.evdedex.api.response.model.j_2;
import com.evdedex.api.response.model.q_2;
import com.evdedex.infra.f_2;
import com.evdedex.infra.messaging.R$bool;

import data.error.ErrorCode;

import app.eventmanager.MessageStatus;

import tasks.UpdateUserTask;

import welcome.WelcomeSession;

import auth.AuthParams;

import core.ConversationController;

import db.DbTask;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger2;

public class ConversationUtils {
	/**
	 * Gives access to the conversations, dialogs, messages and users tables, the clock, the auth
	 * store and the welcome session that every method here works through.
	 */
	protected final ConversationController controller;

	public ConversationUtils(ConversationController controller) {
		this.controller = controller;
		}

	/**
	 * Creates the backing conversation and dialog rows under the fixed welcome ids, then builds a
	 * received, unencrypted message whose second id is the welcome key with "-wm" appended. The
	 * type argument is stored both as the dialog type and as the server sequence. Callers pass -5
	 * for outbound campaigns and -4 for the params welcome, so the two origins carry different
	 * sequence values.
	 */
	private MessagingChatMessage createWelcomeMessage(String dialogId, long time, String msg, int type, MessagingChatMessage.MessageType messageType) {
		String messageId = "KEY_WELCOME_DIALOG_ID";
		controller.conversations.createConversation(dialogId, "WELCOME_CONVERSATION_ID", time);
		controller.dialogs.createDialog(dialogId, "WELCOME_CONVERSATION_ID", messageId, type, time);
		MessagingChatMessage message = new MessagingChatMessage("", msg, time, messageId, messageId + "-wm", messageType, MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);
		message.setServerSequence(type);
		return message;
		}

	private void clearWelcome() {
		controller.messages.removeWelcomeMessage();
		}

	/**
	 * Receives the messages table's decision about a prepared welcome. A yes inserts the message
	 * and saves its quick replies under the id given at construction, which addWelcomeFromParams
	 * sets to the quick-reply event id or null. A no re-checks visibility, which may remove an
	 * existing welcome.
	 */
	private class WelcomeCallback implements MessagesTable.WelcomeRequest.Callback {
		private final MessagingChatMessage message;
		private final String dialogId;

		private WelcomeCallback(MessagingChatMessage msg, String dialogId) {
			message = msg;
			this.dialogId = dialogId;
			}

		@Override
		public void onDecision(boolean showWelcome) {
			if (showWelcome) {
				controller.messages.addMessage(message, false).execute();
				controller.messages.saveQuickReplies(message, dialogId);
				}
			else {
				onWelcomeVisibilityChanged();
				}
			}

		@Override
		public void onDismiss() {
			// Reloads welcome visibility; nothing here observes the result.
			getMessagesLoader().execute();
			}
		}

	/**
	 * The text comes from the stored campaign's JSON payload when there is one, else from the
	 * plain campaign text in Preferences. An empty brand id skips the stored-campaign lookup, so
	 * only the plain-text source is tried.
	 */
	private void sendOutboundCampaign(String dialogId, String brandId) {
		ConversationMessage outboundCampaign = null;
		String campaignName;

		if (!TextUtils.isEmpty(brandId)) {
			outboundCampaign = Preferences.INSTANCE.getOutboundCampaign(brandId, dialogId);
			}

		if (outboundCampaign != null && !TextUtils.isEmpty(outboundCampaign.getPayload())) {
			campaignName = extractContent(outboundCampaign.getPayload(), outboundCampaign);
			}
		else {
			campaignName = Preferences.INSTANCE.getCampaignText(brandId, dialogId);
			}

		MessagingChatMessage.MessageType messageType = MessagingChatMessage.MessageType.BRAND;

		// Only a payload whose type matches the rich content event name makes this structured
		// agent content; any other payload, including unparsable JSON, stays BRAND.
		if (outboundCampaign != null && isRichContent(outboundCampaign.getPayload())) {
			messageType = MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT;
			}

		String welcomeDialogId = Preferences.INSTANCE.getCampaignDialogId(brandId, dialogId);
		Logger2.INSTANCE.debug("ConversationUtils", "newOutboundMessage: " + campaignName + "\nmsgType: " + messageType.name());

		// Empty text means there is nothing to show, so the else branch deletes any existing
		// outbound message instead.
		if (!TextUtils.isEmpty(campaignName)) {
			// Effectively final copies so the lambda below can capture them.
			ConversationMessage finalOutboundCampaign = outboundCampaign;
			MessagingChatMessage.MessageType finalMessageType = messageType;
			controller.messages.loadWelcomeMessage().onResult(welcomeId -> {
				// Runs synchronously inside the callback so the visibility load completes before
				// the welcome is added or replaced.
				getMessagesLoader().executeSync();

				// With no stored welcome, any outbound message is cleared first. The new one is
				// then added and marked read only when the campaign exists and has not expired.
				// Example: stored id "" and campaign text "Hi" with a live campaign adds a fresh
				// message with sequence -5.
				if (TextUtils.isEmpty((String) welcomeId)) {
					MessagingChatMessage welcome = createWelcomeMessage(dialogId, System.currentTimeMillis(), campaignName, -5, finalMessageType);
					controller.messages.deleteOutboundMessage().execute();

					if (finalOutboundCampaign != null && !finalOutboundCampaign.isExpired()) {
						Logger2.INSTANCE.debug("ConversationUtils", "displayOutboundCampaignMessage: Adding new outbound campaign welcome message.");
						controller.messages.addMessage(welcome, true).execute();
						controller.getMessageStatusSender().send(dialogId, welcomeDialogId, true, MessageStatus.READ, null, null, controller.getSenderId());
						}
					else {
						Logger2.INSTANCE.debug("ConversationUtils", "displayOutboundCampaignMessage: message expired, skipped");
						}
					}
				else if (!campaignName.equals(welcomeId)) {
					MessagingChatMessage welcome = createWelcomeMessage(dialogId, System.currentTimeMillis(), campaignName, -5, finalMessageType);
					controller.getMessageStatusSender().send(dialogId, welcomeDialogId, true, MessageStatus.READ, null, null, controller.getSenderId());

					if (finalOutboundCampaign != null && !finalOutboundCampaign.isExpired()) {
						Logger2.INSTANCE.debug("ConversationUtils", "displayOutboundCampaignMessage: Updating existing outbound campaign welcome message with new one.");
						controller.messages.updateMessage(welcome).execute();
						// Dispatches a campaign event for the replaced message, flagged by whether
						// it is structured content.
						authenticateBrand(dialogId, welcomeDialogId, finalMessageType);
						}
					else {
						Logger2.INSTANCE.debug("ConversationUtils", "displayOutboundCampaignMessage: Removing existing outbound welcome message");
						controller.messages.deleteOutboundMessage().execute();
						}
					}
				}).execute();
			}
		else {
			Logger2.INSTANCE.debug("ConversationUtils", "displayOutboundCampaignMessage: Removing existing outbound welcome message");
			controller.messages.deleteOutboundMessage().execute();
			}
		}

	/**
	 * Prefers a "content" field. Otherwise, for a payload whose type equals the content event
	 * name, it uses the "message" field and falls back to the campaign's own message. Example:
	 * {"content":"Hi"} gives "Hi". Any other type, or invalid JSON, gives "", which the caller
	 * treats as nothing to show and deletes.
	 */
	private String extractContent(String data, ConversationMessage outboundCampaign) {
		if (TextUtils.isEmpty(data)) {
			return "";
			}

		try {
			JSONObject jsonObject = new JSONObject(data);

			if (jsonObject.has("content")) {
				return jsonObject.optString("content");
				}
			else if (jsonObject.has("type") && jsonObject.optString("type").equalsIgnoreCase(j_2.b_2.ContentEvent.name())) {
				String message = jsonObject.optString("message");

				if (!TextUtils.isEmpty(message)) {
					return message;
					}

				return outboundCampaign.getMessage();
				}
			}
		catch (JSONException ex) {
			Logger2.INSTANCE.error("ConversationUtils", ErrorCode.ERR_00000161,"Exception while parsing json.", ex);
			}

		return "";
		}

	private boolean isRichContent(String data) {
		if (TextUtils.isEmpty(data)) {
			return false;
			}

		try {
			JSONObject jsonObject = new JSONObject(data);

			if (jsonObject.has("type") && jsonObject.optString("type")
				.equalsIgnoreCase(j_2.b_2.RichContentEvent.name())) {
				return true;
				}
			}
		catch (JSONException ex) {
			Logger2.INSTANCE.error("ConversationUtils", ErrorCode.ERR_00000161,"Exception while parsing json.", ex);
			}

		return false;
		}

	/**
	 * Every visibility reload (WelcomeCallback, the outbound path and onWelcomeVisibilityChanged)
	 * goes through this one task factory, so all of them read the same source.
	 */
	private DbTask getMessagesLoader() {
		return controller.messages.loadWelcomeVisibility();
		}

	/**
	 * With a participant id, it runs an UpdateUserTask carrying the callback. Without one, it uses
	 * name as a conversation key and reports null agent details for that conversation. With
	 * neither, it only logs and returns.
	 */
	private void sendUpdateUser(String dialogId, String participantId, String name, boolean typing, final f_2 callback) {
		if (!TextUtils.isEmpty(participantId)) {
			UpdateUserTask task = new UpdateUserTask(controller, dialogId, participantId, name, typing);
			task.setCallback(callback).execute();
			}
		else {
			if (TextUtils.isEmpty(name)) {
				Logger2.INSTANCE.debug("ConversationUtils", "sendUpdateUserRequest: no dialog id");
				return;
				}

			controller.conversations.getConversation(name).onResult(conversation -> {
				Logger2.INSTANCE.debug("ConversationUtils", "onResult: Calling agent details callback with null agent");
				controller.onAgentDetailsChanged(null, conversation.getConversationId());
			}).execute();
			}
		}

	public static void applyHandle(ConversationController controller, String handleId) {
		controller.conversations.updateHandle(handleId);
		}

	public void updateTtr(EventLogBuffer type, long ttr, String dialogId) {
		Logger2.INSTANCE.debug("ConversationUtils", "update TTR type to - " + type + ". EffectiveTTR = " + ttr);
		controller.conversations.updateTtr(dialogId, type, ttr);
		}

	/**
	 * Asks the welcome session for a welcome only when none is stored; requestWelcome ignores the
	 * call when there is no session.
	 */
	public void requestWelcomeMessage(final String dialogId) {
		controller.messages.loadWelcomeMessage().onResult(welcomeId -> {
			if (TextUtils.isEmpty((String) welcomeId)) {
				Logger2.INSTANCE.debug("ConversationUtils", "addWelcomeMessage: Requesting welcome message");
				requestWelcome(dialogId);
				}
			}).execute();
		}

	/**
	 * Combines the caller's timing values with the last server time seen for this brand; the
	 * conversations table does the calculation.
	 */
	public long getEffectiveTtr(String brandName, long referenceTime, long delayMs, long fallbackTtr) {
		long lastSeenServerTime = controller.clock.getLastServerTime(brandName);
		return controller.conversations.calculateEffectiveTtr(brandName, referenceTime, delayMs, fallbackTtr, lastSeenServerTime);
		}

	public void clearActiveSession() {
		WelcomeSession cache = controller.getWelcomeSession();

		if (cache != null) {
			cache.clear();
			}
		}

	/**
	 * Dispatches only when auth params are stored for the given id; the boolean tells whether the
	 * message is structured content.
	 */
	private void authenticateBrand(String brandId, String dialogId, MessagingChatMessage.MessageType messageType) {
		AuthParams lpAuthParams = controller.authStore.get(brandId);

		if (lpAuthParams != null) {
			CampaignEvents.Dispatcher.INSTANCE.dispatch(lpAuthParams.getKey(), AccountManager.getInstance().getAccountId(), messageType == MessagingChatMessage.MessageType.AGENT_STRUCTURED_CONTENT, dialogId);
			}
		else {
			Logger2.INSTANCE.debug("ConversationUtils", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
			}
		}

	public void fetchParticipantsWithoutCallback(final String participantId, final String[] agents, final q_2.b_2 agentRole, final
		String dialogId, final boolean isTyping, final boolean isFirst) {
		fetchParticipants(participantId, agents, agentRole, dialogId, isTyping, isFirst, null);
		}

	/**
	 * Loads each non-empty agent id separately and asynchronously, so results can arrive in any
	 * order, one per agent. An unknown agent gets a placeholder user with empty name fields and
	 * the given role, which is saved and pushed to messages before an update request. A known user
	 * is refreshed only when stale or when shouldUpdate is set; otherwise the callback, if given,
	 * gets the cached user.
	 */
	public void fetchParticipants(final String participantId, final String[] agents, final q_2.b_2 agentRole, final String dialogId, final boolean isTyping, final boolean shouldUpdate, final f_2 callback) {
		for (String agentId : agents) {
			if (TextUtils.isEmpty(agentId)) {
				continue;
				}

			controller.users.loadUser(agentId).onResult(participant -> {
				if (participant == null) {
					participant = new UserData("", "", agentRole);
					participant.setId(agentId);
					controller.users.addUser(participant);
					controller.messages.updateAgent(participant);
					Logger2.INSTANCE.info("ConversationUtils", "First time bringing information for another participant that joined conversation " + dialogId);
					sendUpdateUser(participantId, agentId, dialogId, isTyping, callback);
					}
				else if (participant.needsUpdate() || shouldUpdate) {
					sendUpdateUser(participantId, agentId, dialogId, isTyping, callback);
					}
				else if (callback != null) {
					callback.onSuccess(participant);
					}
			}).execute();
			}
		}

	/**
	 * Removes the welcome only when the loaded flag is true; the result is cast to Boolean, so the
	 * task must yield one.
	 */
	public void onWelcomeVisibilityChanged() {
		getMessagesLoader().onResult(show -> {
			if ((Boolean) show) {
				clearWelcome();
				}
			}).execute();
		}

	/**
	 * Returns null when the controller has no welcome session.
	 */
	public ChatDialog findCachedInfo(String dialogId) {
		WelcomeSession cache = controller.getWelcomeSession();
		if (cache == null) return null;
		return cache.getParams(dialogId);
		}

	public void requestWelcome(String dialogId) {
		WelcomeSession cache = controller.getWelcomeSession();
		if (cache != null) cache.requestWelcome(dialogId);
		}

	/**
	 * Adds the params welcome only if no welcome id is stored when the load completes.
	 */
	public void addWelcomeMessage(String dialogId, ChatDialog dialogBundle) {
		controller.messages.loadWelcomeMessage().onResult(welcomeId -> {
			if (TextUtils.isEmpty((String) welcomeId)) {
				Logger2.INSTANCE.debug("ConversationUtils", "addWelcomeMessage: Adding welcome message from view params");
				addWelcomeFromParams(dialogId, dialogBundle);
				}
		}).execute();
		}

	/**
	 * Quick replies, when present, are serialized, encrypted with VERSION_1 and wrapped in a
	 * JsonEvent, and WelcomeCallback saves the replies under that event's id. With no replies the
	 * id stays null. The messages table then decides through WelcomeCallback whether to show the
	 * welcome.
	 */
	public void addWelcomeFromParams(String dialogId, ChatDialog dialogBundle) {
		MessagingChatMessage welcome = createWelcomeMessage(dialogId, System.currentTimeMillis(), dialogBundle.getWelcomeMessage(), -4, MessagingChatMessage.MessageType.BRAND);
		List quickReplies = dialogBundle.getQuickReplies();
		JsonEvent contentEvent = null;
		String welcomeId = null;

		if (quickReplies != null && !quickReplies.isEmpty()) {
			contentEvent = JsonEvent.create(dialogId, CipherUtils.encrypt(EncryptionVersion.VERSION_1, dialogBundle.getQuickRepliesJson(true)));
			}

		if (contentEvent != null) {
			welcomeId = contentEvent.getId();
			}

		if (welcome != null) {
			WelcomeCallback callback = new WelcomeCallback(welcome, welcomeId);
			controller.messages.showWelcomeMessage(welcome, dialogBundle, callback);
			}
		}

	/**
	 * Picks the brand: the default brand when Preferences says so, otherwise the per-dialog brand
	 * when the config flag is on. With neither, the outbound message is deleted.
	 */
	public void updateOutboundCampaign(String dialogId) {
		Preferences preferences = Preferences.INSTANCE;

		if (preferences.useDefaultBrand()) {
			String defaultBrandId = preferences.getDefaultBrandId();
			sendOutboundCampaign(dialogId, defaultBrandId);
			}
		else if (AppConfig.getBoolean(R$bool.h)) {
			String brandId = preferences.getBrandId(dialogId);
			sendOutboundCampaign(dialogId, brandId);
			}
		else {
			Logger2.INSTANCE.debug("ConversationUtils", "updateOutboundCampaignMessage: Removing existing outbound welcome message");
			controller.messages.deleteOutboundMessage().execute();
			}
		}
	}
