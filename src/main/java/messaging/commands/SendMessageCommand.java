/*
 * Sends a consumer chat message. It stores the message locally, then publishes it if the current
 * dialog is open or adds it to the dialog's queue if the dialog is pending. When needed, it first
 * asks for a new conversation under temporary IDs. execute chooses the path: no open conversation
 * or a closed dialog leads to a new conversation. An open conversation with no dialog is resolved
 * first and then replaced. Otherwise the message joins the current dialog. eventId, senderId and
 * metadata are shared state set during execute and read later when the request is built.
 * Subclasses override the message, request and storage steps.
 */
package messaging.commands;

import app.conversation.Conversation;
import app.conversation.ConversationSnapshot;
import app.conversation.MessagingChatMessage;

import app.message.MessageTimeoutQueue;

import app.request.NewConversationRequest;
import app.request.SendMessageRequest;

import app.util4.ChatContext;
import app.util4.EncryptionVersion;
import app.util4.MarkdownUtils;
import app.util4.QuickRepliesFactory;

import com.evdedex.api.response.model.h_2;
import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;

import data.error.ErrorCode;

import app.logging.Logger2;
import core.EventBus;

import network.Request;

import state.ConversationState;
import state.DialogState;

import controller.ConversationController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageCommand implements Command
{
    private static final String TAG = "SendMessageCommand";

    protected final ConversationController clientManager;
    protected String brandId;
    protected String conversationId;
    /**
     * Regenerated by each addMessageToDBAndSend call, so getEventId returns the latest one.
     */
    protected String eventId;

    protected ChatContext event; // relevant both for text and file messages
    /**
     * Optional. formMetadataOnNewConversation may create it or append to its array.
     */
    protected h_2 metadata;

    /**
     * Set by execute before any branch, because createMessage reads it.
     */
    protected String senderId;

    public SendMessageCommand(ConversationController osMgr, String brandId, String conversationId, ChatContext event)
    {
        clientManager = osMgr;
        this.conversationId = conversationId;
        this.brandId = brandId;
        this.event = event;
    }

    public SendMessageCommand(ConversationController osMgr,
                              String brandId,
                              String conversationId,
                              ChatContext event,
                              h_2 metadata)
    {
        this(osMgr, brandId, conversationId, event);
        this.metadata = metadata;
    }

    @Override
    public void execute()
    {
        Logger2.instance.debug(TAG, "execute");

        ConversationSnapshot dialog = clientManager.dialogRepository.getCurrentDialog();
        Conversation internalOpenConversation = clientManager.conversationRepository.getOpenConversation(brandId);
        // A conversation in any state other than OPEN counts as none.
        boolean hasOpenConv = internalOpenConversation != null && internalOpenConversation.getState() == ConversationState.OPEN;

        senderId = clientManager.participantsRepository.getSenderId(brandId);

        if (!hasOpenConv)
        {
            // Form metadata is merged before storing, so the stored row and the request both carry
            // it.
            formMetadataOnNewConversation(conversationId);
            sendOnNewConversation();
        }
        else if (dialog == null)
        {
            Logger2.instance.warning(TAG, "'Zombie Conversation' state occurred (One conversation is open without open dialogs) while the consumer is trying to send a message! Closing this conversation and open a new one....");

            // Resolution runs first, and both of its outcomes still go on to create a new
            // conversation, so a failed resolve does not block the send.
            BasketRepository resolve = new BasketRepository(clientManager.conversationRepository, brandId, clientManager.resolver.resolve(conversationId));
            resolve.setCallback(new ICallback() {
                @Override
                public void onSuccess(Object repId) {
                    sendOnNewConversation();
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger2.instance.error(TAG, ErrorCode.ERR_000000A7, "Failed to resolve conversation before creating a new one, continuing with creating anyway", throwable);
                    sendOnNewConversation();
                }
            });
            resolve.execute();
        }
        else
        {
            Logger2.instance.debug(TAG, "Send message - dialog = " + dialog.getDialogId() + ", " + dialog.getState());

            switch (dialog.getState())
            {
                // The message is stored in every non-closed state. Whether it is published or
                // queued is decided later by sendMessageIfDialogIsOpen, inside the insert
                // callback.
                case OPEN:
                case PENDING:
                case QUEUED:
                    addMessageToDBAndSend(dialog.getDialogId(), event);
                    break;

                case CLOSE:
                    sendOnNewConversation();
                    break;

            }
        }
    }

    /**
     * Sending starts only in the insert's success callback, after the row exists. A masked message
     * also gets a system note stored one millisecond later as RECEIVED, which is never sent.
     */
    protected void addMessageToDBAndSend(final String dialogId, final ChatContext _mEvent)
    {
        eventId = QuickRepliesFactory.generateEventId();
        Logger2.instance.info(TAG, "addMessageToDBAndSend: mEventId = " + eventId + " dialog ID = " + dialogId);
        final MessagingChatMessage msg = createMessage(dialogId, _mEvent);
        if (metadata != null && metadata.a() != null)
        {
            msg.setMetadata(metadata.a().toString());
        }
        clientManager.messageRepository.insertMessage(msg, true).onSuccess(result -> {
            Logger2.instance.info(TAG, "Send message, time: " + msg.getTimestamp());
            sendMessageIfDialogIsOpen();
        }).execute();

        // masked messages get an additional system message
        if (event.isMasked())
        {
            MessagingChatMessage m = new MessagingChatMessage(msg.getConversationId(),
                    _mEvent.getSystemMessage(), msg.getTimestamp() + 1, dialogId,
                            QuickRepliesFactory.generateEventId(), MessagingChatMessage.MessageType.SYSTEM_MASKED,
                    MessagingChatMessage.MessageState.RECEIVED, -3,
                    com.evdedex.api.response.model.ContentType.text_plain.getMimeType(), EncryptionVersion.NONE);
            clientManager.messageRepository.insertMessage(m, true).execute();
        }
    }

    protected SendMessageRequest createOutgoingMessage(ConversationController osMgr, String eventId, String brandId,
                                                       String consumerId, String dialogId, String dialogEventId)
    {
        // The request's brand ID is then set from event.getServerMessage().
        SendMessageRequest smr = new SendMessageRequest(osMgr, eventId, brandId, consumerId, dialogId, dialogEventId);
        smr.setBrandId(event.getServerMessage());
        smr.setMetadata(metadata);
        return smr;
    }

    /**
     * @return representation of the message to be inserted to db with the needed info
     */
    protected MessagingChatMessage createMessage(final String dialogId, final ChatContext _mEvent)
    {
        // The type depends on the masked flag and on whether the text contains a link. For
        // example, masked text with a link gives CONSUMER_URL_MASKED, and plain unmasked text
        // gives CONSUMER.
        final MessagingChatMessage.MessageType type;
        if (_mEvent.isMasked())
        {
            type = MarkdownUtils.containsLink(_mEvent.getDbMessage()) ?
                    MessagingChatMessage.MessageType.CONSUMER_URL_MASKED : MessagingChatMessage.MessageType.CONSUMER_MASKED;
        }
        else
        {
            type = MarkdownUtils.containsLink(_mEvent.getDbMessage()) ?
                    MessagingChatMessage.MessageType.CONSUMER_URL : MessagingChatMessage.MessageType.CONSUMER;
        }
        return new MessagingChatMessage(senderId, _mEvent.getDbMessage(), System.currentTimeMillis(),
                dialogId, eventId, type, MessagingChatMessage.MessageState.PENDING,
                EncryptionVersion.NONE);
    }

    /**
     * The parameter conversationId shadows the field, and both reach the request. time is applied
     * through setVisitorId only when non-null. Each call also calls insertConversation with the
     * request's conversation ID.
     */
    protected NewConversationRequest createConversationRequest(String conversationId, String dialogId, Long time)
    {
        NewConversationRequest request = new NewConversationRequest(
                this.clientManager,
                brandId,
                this.conversationId,
                conversationId,
                dialogId);

        if (time != null) {
            request.setVisitorId(time);
        }

        this.clientManager.conversationRepository.insertConversation(request.getConversationId());

        return request;
    }

    private NewConversationRequest resolveTempRequest() {
        return createConversationRequest("TEMP_CONVERSATION", "TEMP_DIALOG", null);
    }

    /**
     * The conversation request is posted before the message is stored under TEMP_DIALOG, and the
     * insert callback then tries to send.
     */
    private void sendOnNewConversation() {
        sendRequest(createTempConversation());
        addMessageToDBAndSend("TEMP_DIALOG", event);
        Logger2 logger = Logger2.instance;
        logger.debug(TAG, "sendOnNewConversation: " + logger.describe(event));
    }

    /**
     * Points the conversation and dialog records at the request's conversation ID, then returns
     * the request unposted; callers pass it to sendRequest.
     */
    protected Request createTempConversation() {
        NewConversationRequest request = resolveTempRequest();
        // updating temp conversation
        clientManager.conversationRepository.updateConversationDialog(brandId, conversationId, request.getConversationId());
        clientManager.dialogRepository.updateDialog(brandId, conversationId, request.getConversationId());
        return request;
    }

    /**
     * Only a non-empty stored value is used. It is parsed as one JSON object and appended to the
     * existing metadata array, or wrapped in a new single-element array. saveMetadata is then
     * called with null for that conversation. Malformed JSON is logged and metadata is left
     * untouched.
     */
    protected void formMetadataOnNewConversation(String conversationId) {
        try {
            String formMetadata = clientManager.getFormMetadata(conversationId);
            if (formMetadata != null && formMetadata.length() > 0) {
                Logger2.instance.debug(TAG, "formMetadataOnNewConversation");
                JSONObject formMetadataJson = new JSONObject(formMetadata);
                if (metadata != null && metadata.a() != null) {
                    metadata.a().put(formMetadataJson);
                } else {
                    metadata = new h_2(new JSONArray().put(formMetadataJson));
                }
                clientManager.saveMetadata(null, conversationId);
            }
        } catch (JSONException e) {
            Logger2.instance.error(TAG, ErrorCode.ERR_0000016B, "Failed to form metadata of welcome message", e);
        }
    }

    public String getEventId() {
        return eventId;
    }

    public void sendRequest(Request request) {
        EventBus.getInstance().post(request);
    }

    /**
     * Besides posting, it registers a PUBLISH entry in the timeout queue with the request's file
     * size cast to int.
     */
    protected void publishMessage(final String dialogId, final SendMessageRequest request) {
        EventBus.getInstance().post(request);
        clientManager.messageRepository.timeoutQueue.addMessage(MessageTimeoutQueue.MessageAction.PUBLISH, (int) request.getFileSize(),
                conversationId, dialogId, eventId);
    }

    /**
     * Re-reads the current dialog. OPEN publishes now, and PENDING builds the request now and adds
     * it to the dialog's queue. Other states and a missing dialog are only logged. The command's
     * conversationId fills the consumerId slot, and the dialog's conversation ID fills the
     * dialogEventId slot.
     */
    protected void sendMessageIfDialogIsOpen()
    {
        ConversationSnapshot dialog = clientManager.dialogRepository.getCurrentDialog();
        if (dialog != null)
        {
            Logger2.instance.debug(TAG, "sendMessageIfDialogIsOpen: " + dialog.getState());

            if (dialog.getState() == DialogState.OPEN)
            {
                SendMessageRequest request = createOutgoingMessage(clientManager, eventId, brandId, conversationId, dialog.getDialogId(), dialog.getConversationId());

                publishMessage(dialog.getDialogId(), request);
            }
            else if (dialog.getState() == DialogState.PENDING)
            {
                SendMessageRequest request = createOutgoingMessage(clientManager, eventId, brandId, conversationId, dialog.getDialogId(), dialog.getConversationId());
                dialog.getQueue().add(request);
            }
            else
            {
                Logger2.instance.error(TAG, ErrorCode.ERR_000000A8, "sendMessageIfDialogIsOpen: unhandled dialog state"
                        + ":" + dialog.getState());
            }

        }
        else
        {
            Logger2.instance.error(TAG, ErrorCode.ERR_000000A9, "sendMessageIfDialogIsOpen: Failed to find an active dialog!");
        }
    }
}
