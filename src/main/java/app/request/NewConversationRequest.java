/*
 * Asks the server to open a new conversation for a visitor and reports the outcome to the event
 * log and to SDK conversation events. Building the body also captures the conversation key that
 * later logging reads, so until buildBody has run that key is null. Replies take one of three
 * paths. A create-conversation reply is logged as a success for 2xx and as a failure otherwise. A
 * StringResponse of 400 or more, or a lost connection while the stored conversation still has this
 * client tag, saves a stub conversation and marks the messages under dataKey as errors.
 */
package app.request;

import parser.ResponseParser;
import app.conversation.ConversationData;
import app.conversation.MessagingChatMessage;
import api.NewConversationBody;
import api.NewConversationResponse;
import api.Request;
import api.StringResponse;
import model.Visibility;
import auth.AuthParams;
import app.eventmanager.EventCategory;
import app.util4.ClientInfo;
import chat.sdk.SdkEvents;
import com.evdedex.infra.CampaignInfo;
import com.evdedex.infra.InfraHolder;
import data.error.ErrorCode;
import app.logging.Logger2;
import messaging.ConversationController;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewConversationRequest extends Request {

    private final ConversationController controller;

    private final String brandId;
    private final String visitorId;
    /**
     * Key passed to the chat store when this request's messages are switched to the ERROR state.
     */
    private String dataKey;
    /**
     * Compared with the stored conversation's client tag to decide whether a lost connection still
     * concerns this request.
     */
    private String clientTag;

    /**
     * Sent as the campaign key in every body; nothing in this class assigns another value.
     */
    private String campaignKey = "";
    /**
     * Null until buildBody reads it from the generated body; the event log and SDK events use it
     * afterwards.
     */
    private String conversationKey;

    /**
     * Every body asks for NORMAL visibility, as nothing in this class assigns another value.
     */
    private Visibility visibility = Visibility.NORMAL;

    public NewConversationRequest(ConversationController conversationController, String visitorId, String brandId, String clientTag, String dataKey) {
        super(conversationController.brandRepository.findBrand(brandId));

        this.controller = conversationController;
        this.brandId = brandId;
        this.visitorId = visitorId;
        this.clientTag = clientTag;
        this.dataKey = dataKey;
    }

    /**
     * Builds a conversation stub from this request id, client tag, brand and visitor, then saves
     * it and its messages with the false flag, running each save at once. Finally it sets the
     * messages under dataKey to ERROR.
     */
    private void markMessagesAsError() {
        ConversationData conversation = new ConversationData();
        conversation.requestId = getRequestId();
        conversation.clientTag = clientTag;
        conversation.brandId = brandId;
        conversation.visitorId = visitorId;
        controller.conversationRepository.saveConversation(conversation, false).execute();
        controller.messageRepository.saveMessages(conversation, false).execute();
        controller.chatStore.setMessagesState(dataKey, MessagingChatMessage.MessageState.ERROR);
    }

    /**
     * True only when a conversation is found for the visitor and its client tag equals this
     * request's tag; with no stored conversation the result is false.
     */
    private boolean isSameConversation() {
        boolean isSameConvo = false;
        if (controller.conversationRepository.findConversation(visitorId) != null) {
            isSameConvo = controller.conversationRepository.findConversation(visitorId).getClientTag().equals(clientTag);
        }
        return isSameConvo;
    }

    private void logNewConversationEvent(String conversationId, boolean status, Integer responseCode, String additionalInfo) {
        // The whole logging step is wrapped, so an exception from the event log or SDK callbacks
        // is only logged and does not reach the reply handler.
        try {

            // Success passes a null code, which stays null rather than becoming the text "null"; a
            // failure code such as 500 becomes "500".
            String code = (responseCode != null) ? String.valueOf(responseCode) : null;

            InfraHolder.instance.getEventLog().forEvent(conversationId).logEvent(brandId,
                    conversationKey,
                    status,
                    EventCategory.CONVERSATION,
                    code,
                    additionalInfo,
                    controller.getSessionId());

            AuthParams lpAuthenticationParams = controller.brandRepository.getAuthParams(brandId);
            // Without auth params for the brand, the SDK event is skipped and an error is logged,
            // but the event log entry above has already been written.
            if (lpAuthenticationParams != null) {
                SdkEvents.ConversationEvents.INSTANCE.onNewConversationResponse(lpAuthenticationParams.getAccountId(), ClientInfo.getInstance().getAppId(), status, conversationId, conversationKey, additionalInfo);
            } else {
                Logger2.INSTANCE.error("NewConversationRequest", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
            }
        } catch (Exception e) {
            Logger2.INSTANCE.error("NewConversationRequest", "Failed to log new conversation event: " + e);
        }
    }

    @Override
    protected String buildBody() {
        // Campaign info is read again each time the body is built.
        CampaignInfo campaignInfo = controller.getCampaignManager().getCampaignInfo();

        Logger2.INSTANCE.info("NewConversationRequest", "getData: campaignInfo = " + campaignInfo);
        NewConversationBody body = new NewConversationBody(campaignKey, visibility, brandId, "", campaignInfo);
        String result = body.wrap(getRequestId());
        // Captured from the body after wrap; later event logging reads this field.
        conversationKey = body.conversationKey;
        AuthParams lpAuthenticationParams = controller.brandRepository.getAuthParams(brandId);
        // Missing auth params here only skip the SDK request event and are logged at info level,
        // unlike the error level used on the reply path.
        if (lpAuthenticationParams != null) {
            SdkEvents.ConversationEvents.INSTANCE.onNewConversationRequest(lpAuthenticationParams.getAccountId(), ClientInfo.getInstance().getAppId(), body.visibility, body.clientTag, conversationKey);
        } else {
            Logger2.INSTANCE.info("NewConversationRequest", "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
        }

        return result;
    }

    @Override
    protected String getRequestName() {
        return "NewConversationRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return "cm.RequestConversationResponse";
            }

            @Override
            public ResponseParser selectParser(String responseName) {
                // A name with a nested parser gets that parser; any other name, including unknown
                // ones, is parsed by this create-conversation parser.
                ResponseParser parser = findParser(responseName);
                if (parser != null) return parser;
                return this;
            }

            @Override
            protected ResponseParser findParser(String responseName) {

                if (TextUtils.equals(responseName, "StringResponse")) {
                    return new ResponseParser() {
                        @Override
                        public String getResponseName() {
                            return "StringResponse";
                        }

                        @Override
                        protected boolean handle(Object response) {
                            return handleResponse((StringResponse) response);
                        }

                        protected boolean handleResponse(StringResponse response) {
                            Logger2.INSTANCE.error(
                                    "NewConversationRequest",
                                    "Received String response (" + response.statusCode + ").");

                            // Codes of 400 or more are treated as a failed create, so for example
                            // 404 marks the messages as errors; below 400, such as 200, the method
                            // returns false and nothing is changed.
                            if (response.statusCode >= 400) {

                                Logger2.INSTANCE.errorWithCode(
                                        "NewConversationRequest",
                                        ErrorCode.ERR_000000AD,
                                        "Bad response (" + response.statusCode + ") for newConversationRequest, Changing all messages of this conversation to error state\nString response: " + Logger2.INSTANCE.describe(response));

                                markMessagesAsError();

                                return true;
                            } else {
                                return false;
                            }
                        }

                        @Override
                        protected StringResponse parse(JSONObject msg) throws JSONException {
                            return new StringResponse(msg);
                        }
                    };
                }

                return super.findParser(responseName);
            }

            @Override
            protected void onConnectionLost() {
                // Superclass handling runs first; messages are marked as errors only if the stored
                // conversation for this visitor still carries this request's client tag.
                super.onConnectionLost();

                if (isSameConversation()) {
                    Logger2.INSTANCE.errorWithCode(
                            "NewConversationRequest",
                            ErrorCode.ERR_000000AC,
                            getRequestId() + ": Request lost (socket closed) for newConversationRequest, " +
                            "Changing all messages of this conversation to error state");

                    markMessagesAsError();
                }
            }

            @Override
            protected boolean handle(Object response) {
                return handleResponse((NewConversationResponse.Reply) response);
            }

            protected boolean handleResponse(NewConversationResponse.Reply response) {
                // The id is read before the status check, so both the success event and the
                // failure event are logged against it.
                String conversationID = response.getConversation().conversationId;
                // Only 200 to 299 count as success. For example 201 logs success with no code,
                // while 409 logs failure with code 409 and the conversation's text form as extra
                // info.
                if (response.statusCode >= 200 && response.statusCode < 300) {
                    Logger2.INSTANCE.info("NewConversationRequest", "Succeeded, create conversation response code: " + response.statusCode);
                    logNewConversationEvent(conversationID, true, null, null);
                } else {
                    Logger2.INSTANCE.errorWithCode(
                            "NewConversationRequest", ErrorCode.ERR_000000AB, "Error, create conversation response code: " + response.statusCode);
                    logNewConversationEvent(conversationID, false, response.statusCode, response.getConversation().toString());
                }
                return true;
            }

            @Override
            protected NewConversationResponse.Reply parse(JSONObject msg) throws JSONException {
                return new NewConversationResponse.Reply(msg);
            }
        };
    }
}
