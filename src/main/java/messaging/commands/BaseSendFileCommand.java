/*
 * Sends a chat message that carries a file. It reuses the text send flow, but stores a QUEUED
 * message row plus a linked file row, and builds a SendFileRequest with the upload URL, file name,
 * file URL and a base64 data URI. execute checks the current dialog and does one of three things:
 * marks the stored message pending, asks for a queued conversation to be created, or marks the
 * message as an error. It then tries to send if the dialog is open. messageRowId is shared state:
 * it stays -1 until the insert callback in addMessageToDBAndSend links the file row.
 * updateMessageDialogId, failMessage and the state-marking helpers all act on that row. Subclasses
 * choose only the stored message type, and an optional Listener hears about dialog ID updates and
 * file row links.
 */
package messaging.commands;

import app.conversation.Conversation;
import app.conversation.ConversationData;
import app.conversation.ConversationSnapshot;
import app.conversation.FileInfo;
import app.conversation.MessagingChatMessage;

import app.request.NewConversationRequest;
import app.request.SendFileRequest;
import app.request.SendMessageRequest;

import strategy.SendStrategy;
import strategy.SendStrategyCommand;

import state.ConversationState;
import state.DialogState;

import app.util4.ChatContext;
import app.util4.EncryptionVersion;
import app.util4.QuickRepliesFactory;

import data.error.ErrorCode;

import app.logging.Logger2;
import core.Clock;
import core.EventBus;

import controller.ConversationController;
import controller.SdkInstance;

public abstract class BaseSendFileCommand extends SendMessageCommand
{
    private static final String TAG = "SendFileCommand";

    /**
     * Optional; every call site checks it for null before calling it.
     */
    protected Listener listener;

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }


    public interface Listener
    {
        /**
         * Called after the message dialog ID was updated
         */
        void onDialogIdUpdated();

        /**
         * Called after the file message was added to the DB
         *
         * @param messageRowId {@code long} message table row ID
         * @param fileRowId    {@code long} file table row ID
         */
        void onFileMessageAdded(long messageRowId, long fileRowId);
    }


    /**
     * Used twice: as the stored message's content type and as the media type inside the data URI.
     */
    private final String contentType;
    private String thumbnailPath;
    private String localFilePath;
    /**
     * Taken from event.getServerMessage() at construction and passed to the request as the upload
     * URL.
     */
    protected String uploadUrl;
    private final String remoteUrl;
    /**
     * When true, publishMessage hands the request to sendStrategy instead of the event bus.
     */
    private boolean bypassSend = false;
    private SendStrategy sendStrategy;
    protected String dataUri;
    private String fileName;
    private String fileUrl;
    /**
     * Stays -1 until the file row is added. failMessage checks for -1, and the other row updates
     * use the field as it is.
     */
    protected long messageRowId = -1L;

    public BaseSendFileCommand(ConversationController clientManager,
                               String brandId,
                               String conversationId,
                               String contentType,
                               String thumbnailPath,
                               String localFilePath,
                               String remoteUrl,
                               ChatContext event)
    {
        super(clientManager, brandId, conversationId, event);
        this.contentType = contentType;
        this.thumbnailPath = thumbnailPath;
        this.localFilePath = localFilePath;
        this.event = event;
        this.uploadUrl = event.getServerMessage();
        this.remoteUrl = remoteUrl;
    }

    /**
     * Must be called before a request is built, or the request gets null name, URL and data URI.
     * For example, content type image/png with data abc gives data:image/png;base64,abc.
     */
    public void setFileData(String fileName, String fileUrl, String dataEncoded)
    {
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        dataUri = "data:" + contentType + ";base64," + dataEncoded;
    }

    public void setSendStrategy(boolean bypassSend, SendStrategy sendStrategy)
    {
        this.bypassSend = bypassSend;
        this.sendStrategy = sendStrategy;
    }

    /**
     * Resolves the dialog the same way addMessageToDB does, which can start a temporary
     * conversation, then rewrites the stored row's dialog ID asynchronously. The listener is
     * notified only when that update succeeds.
     */
    public void updateMessageDialogId()
    {
        final Logger2 logger = Logger2.instance;
        logger.info(TAG, "update Message dialog ID");

        String newDialogId = resolveDialogId();

        logger.info(TAG, "update Message dialog ID - updating file message: " + messageRowId + " with new dialog id = " + newDialogId);

        clientManager.messageRepository.updateDialogId(messageRowId, newDialogId)
                .onSuccess(value -> {
                    logger.info(TAG, "Finished updating file message ( dialog ID and new time ) ");
                    if (listener != null)
                        listener.onDialogIdUpdated();
                })
                .execute();

    }

    /**
     * A new eventId is generated on each call, and createMessage reads it. Unlike the base
     * version, the insert callback does not send anything; sending is driven by execute.
     */
    @Override
    protected void addMessageToDBAndSend(final String dialogId, final ChatContext _mEvent)
    {
        eventId = QuickRepliesFactory.generateEventId();
        Logger2.instance.debug(TAG, "addMessageToDBAndSend, createNewChatMessage, ContentType: " + contentType);
        final MessagingChatMessage msg = createMessage(dialogId, _mEvent);
        msg.setContentType(contentType);

        clientManager.messageRepository.insertMessage(msg, true).onSuccess(addedMessageRowId -> {
            Logger2 logger = Logger2.instance;
            // The repository reports -1 when it updated an existing row instead of inserting, so
            // no second file row is added.
            if (addedMessageRowId == -1L) {
                //message was not inserted to db, it means only the dialog ID was updated
                logger.debug(TAG, "onResult: message was updated on DB (and not inserted). No need to add the file to DB");
                return;
            }

            logger.debug(TAG, "addMessageToDBAndSend, " + " MessagingChatMessage was added. row id: " + addedMessageRowId + ". Adding fileMessage to db.");
            FileInfo fileMessage = new FileInfo(thumbnailPath, remoteUrl, localFilePath, null, addedMessageRowId);
            // get() blocks inside the callback until the file row ID is available, because the
            // message must be linked to it just below.
            long fileRowId = (Long) SdkInstance.getInstance().getController().fileRepository.addSDKFilesToDB(addedMessageRowId, fileMessage).get();
            // Set only after the file row exists, so failMessage never targets a half-linked
            // message.
            messageRowId = addedMessageRowId;

            logger.debug(TAG, "addMessageToDBAndSend, fileMessage was added to db. Thumbnail path: " + thumbnailPath + ", local file path: " + localFilePath);

            clientManager.messageRepository.updateFileRowId(messageRowId, fileRowId).get();

            if (listener != null)
            {
                listener.onFileMessageAdded(messageRowId, fileRowId);
            }
        }).execute();

        // masked messages get an additional system message
        if (event.isMasked())
        {
            // The timestamp is one millisecond after the file message so the system note sorts
            // directly after it. It is stored as RECEIVED and is never sent.
            MessagingChatMessage m = new MessagingChatMessage(msg.getConversationId(),
                    _mEvent.getSystemMessage(), msg.getTimestamp() + 1, dialogId,
                    QuickRepliesFactory.generateEventId(), MessagingChatMessage.MessageType.SYSTEM_MASKED,
                    MessagingChatMessage.MessageState.RECEIVED, -3,
                    com.evdedex.api.response.model.ContentType.text_plain.getMimeType(), EncryptionVersion.NONE);
            clientManager.messageRepository.insertMessage(m, true).execute();
        }
    }

    @Override
    protected SendMessageRequest createOutgoingMessage(ConversationController osMgr, String eventId, String brandId,
                                                       String consumerId, String dialogId, String dialogEventId)
    {
        // The consumerId argument is passed through unchanged. File fields come from setFileData,
        // and metadata may have been extended by formMetadataOnNewConversation.
        SendFileRequest sfr = new SendFileRequest(osMgr, eventId, brandId, consumerId, dialogId, dialogEventId);
        sfr.updateFileInfo(uploadUrl, fileName, fileUrl, dataUri);
        sfr.setMetadata(metadata);
        return sfr;
    }

    @Override
    protected MessagingChatMessage createMessage(final String dialogId, final ChatContext mEvent)
    {
        final MessagingChatMessage chatMessage;
        // Unlike the base text message, this row uses the controller's conversation ID for the
        // brand, starts QUEUED, and takes its type from the subclass.
        chatMessage = new MessagingChatMessage(clientManager.getConversationId(brandId),
                mEvent.getDbMessage(), System.currentTimeMillis(), dialogId, eventId,
                resolveContentType(mEvent), MessagingChatMessage.MessageState.QUEUED, EncryptionVersion.NONE);

        return chatMessage;
    }

    protected abstract MessagingChatMessage.MessageType resolveContentType(final ChatContext mEvent);

    /**
     * Moves an already stored file message forward. It sets the row's state from the dialog state,
     * then tries to send.
     */
    @Override
    public void execute()
    {
        Logger2 logger = Logger2.instance;
        logger.info(TAG, "Sending file message. creating new conversation if there is no open one.");
        senderId = clientManager.participantsRepository.getSenderId(brandId);

        // check if current dialog is alive
        ConversationSnapshot dialog = clientManager.dialogRepository.getCurrentDialog();
        senderId = clientManager.participantsRepository.getSenderId(brandId);
        // With no dialog, the message is stored under TEMP_DIALOG first, and the temporary
        // conversation request is posted after that.
        if (dialog == null)
        {
            logger.error(TAG, ErrorCode.ERR_000000AF, "SHOULD NEVER HAPPEN!!");
            addMessageToDBAndSend("TEMP_DIALOG", event);
            sendRequest(createTempConversation());
        }
        else
        {
            logger.info(TAG, "checking current dialog, state - " + dialog.getState());
            switch (dialog.getState())
            {
                case OPEN:
                case PENDING:
                    logger.info(TAG, "Dialog is open/pending. Sending message");
                    markMessagePending();
                    break;

                // The dialog's own conversation ID, dialog ID and time feed the new conversation
                // request, while form metadata is looked up by this command's conversationId.
                case QUEUED:
                    logger.info(TAG, "Dialog is queued and waiting to be created...");
                    markMessagePending();
                    sendNewConversationRequest(dialog.getConversationId(), dialog.getDialogId(), dialog.getTime());
                    formMetadataOnNewConversation(conversationId);
                    break;

                // A closed dialog only fails the message. No new conversation is requested on this
                // path.
                case CLOSE:
                    logger.info(TAG, "Dialog is closed. Fail the file message");
                    markMessageError();
                    break;

            }
        }
        // Runs for every branch and re-reads the current dialog rather than using the snapshot
        // above.
        sendMessageIfDialogIsOpen();
    }

    /**
     * The bypass path skips the base class's timeout queue registration.
     */
    @Override
    protected void publishMessage(final String dialogId, final SendMessageRequest request)
    {
        if (bypassSend)
        {
            new SendStrategyCommand(sendStrategy, request).execute();
        }
        else
        {
            super.publishMessage(dialogId, request);
        }
    }

    /**
     * Any exception from resolving the dialog or starting the insert is logged and swallowed, so
     * callers get no failure signal.
     */
    public void addMessageToDB()
    {
        try
        {
            Logger2 logger = Logger2.instance;
            logger.debug(TAG, "addMessageToDB");
            String dialogId = resolveDialogId();

            logger.debug(TAG, "addMessageToDB" + " File! - dialogId = " + dialogId);

            addMessageToDBAndSend(dialogId, event);
        }
        catch (Exception e)
        {
            Logger2.instance.error(TAG, ErrorCode.ERR_000000AA, "Exception while adding message to database or sending it.", e);
        }
    }

    /**
     * Used when the upload fails. It marks the row as an error only if the row was stored, then
     * closes a QUEUED conversation and a QUEUED dialog with the same TEMP_CONVERSATION data.
     */
    public void failMessage()
    {
        final Logger2 logger = Logger2.instance;
        logger.warning(TAG, "failMessage: upload file failed");

        if (messageRowId != -1)
        {
            logger.debug(TAG, "failMessage: setting message (rowId: " + messageRowId + ") to error");
            clientManager.messageRepository.updateMessageState(messageRowId, MessagingChatMessage.MessageState.ERROR);
        }

        Conversation conversation = clientManager.conversationRepository.getConversation(brandId);
        if (null != conversation && conversation.getState() == ConversationState.QUEUED)
        {
            logger.debug(TAG, "failMessage: conversation " + conversation.getId() +
                    " is queued. Close it");

            ConversationData convData = new ConversationData();
            convData.id = "TEMP_CONVERSATION";
            convData.conversationId = conversationId;
            convData.brandId = brandId;

            clientManager.conversationRepository.closeConversation(convData, false).execute();
        }

        ConversationSnapshot dialog = clientManager.dialogRepository.getCurrentDialog();
        if (null != dialog && dialog.getState() == DialogState.QUEUED)
        {
            ConversationData convData = new ConversationData();
            convData.id = "TEMP_CONVERSATION";
            convData.conversationId = conversationId;
            convData.brandId = brandId;
            clientManager.dialogRepository.closeDialog(convData, dialog, false).execute();
        }
    }

    /**
     * Returns the dialog to file the message under. With no dialog it only updates conversation
     * and dialog times and returns TEMP_DIALOG. With a closed dialog it also posts a new temporary
     * conversation request. Otherwise it returns the current dialog's ID. senderId is refreshed as
     * a side effect.
     */
    private String resolveDialogId()
    {
        ConversationSnapshot dialogFromDB = clientManager.dialogRepository.getCurrentDialog();
        senderId = clientManager.participantsRepository.getSenderId(brandId);
        String dialogId;

        if (dialogFromDB == null)
        {
            Logger2.instance.info(TAG, "updateMessageWithCurrentDialog: creating new temp dialog and conversation, there is no open one.");
            createTempDialogAndConversation();
            dialogId = "TEMP_DIALOG";
        }
        else if (dialogFromDB.getState() == DialogState.CLOSE)
        {
            Logger2.instance.info(TAG, "updateMessageWithCurrentDialog: creating new temp dialog and conversation, they are closed.");

            sendRequest(createTempConversation());

            dialogId = "TEMP_DIALOG";
        }
        else
        {
            dialogId = dialogFromDB.getDialogId();
            Logger2.instance.info(TAG, "updateMessageWithCurrentDialog: getting current dialog ID: " + dialogId + ", state: " + dialogFromDB.getState());
        }
        return dialogId;
    }

    private void setConversationTime(long timeInMillis)
    {
        clientManager.conversationRepository.updateConversationTime(brandId, conversationId, timeInMillis);
    }

    /**
     * One Clock reading is shared so the conversation and dialog get identical times.
     */
    private void createTempDialogAndConversation()
    {
        final long timeInMillis = Clock.getTime();
        setConversationTime(timeInMillis);
        setDialogTime(timeInMillis);
    }

    private void setDialogTime(long timeInMillis)
    {
        clientManager.dialogRepository.updateDialogTime(brandId, conversationId, timeInMillis);
    }

    private void markMessageError()
    {
        Logger2.instance.info(TAG, "Changing message state to Error.");
        clientManager.messageRepository.updateMessageState(messageRowId, MessagingChatMessage.MessageState.ERROR);
    }

    private void markMessagePending()
    {
        Logger2.instance.info(TAG, "Changing message state to pending.. waiting to be send...");
        clientManager.messageRepository.updateMessageState(messageRowId, MessagingChatMessage.MessageState.PENDING);
    }

    /**
     * createConversationRequest also calls insertConversation. Both states are set to PENDING
     * before the request is posted.
     */
    private void sendNewConversationRequest(String conversationId, String dialogId, long time)
    {
        Logger2.instance.info(TAG, "Sending request to create new conversation. conversation id = " + conversationId);

        NewConversationRequest newConvRequest = createConversationRequest(
                conversationId, dialogId, time);

        clientManager.conversationRepository.updateConversationState(brandId, conversationId, ConversationState.PENDING);
        clientManager.dialogRepository.updateDialogState(dialogId, DialogState.PENDING);
        EventBus.getInstance().post(newConvRequest);
    }

}
