/*
 * Models one chat message on top of AbstractMessage, adding a message type, a delivery state and a
 * free metadata string. The nested MessageType enum groups types by sender and content, and maps
 * an incoming event's content type to a type, looking at a hosted file's extension when needed.
 * MessageState orders the delivery states and decides which changes between them are allowed.
 * computeUpdateBundle merges a newer copy of the same message into this one and reports the
 * changed columns in a Bundle, while getDisplayText picks the text to show for each type.
 */
package app.conversation;

import app.messages.AbstractMessage;
import app.util4.EncryptionVersion;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.InfraHolder;
import com.evdedex.infra.messaging.R;

import data.error.ErrorCode;

import content.FileContent;
import app.events.MessageEvent;
import app.files.FileExtensions;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger2;

/**
 * Represents a single chat message.
 *
 */
public class MessagingChatMessage extends AbstractMessage {

    /**
     * Current delivery state. Replaced by setMessageState, and by computeUpdateBundle when the
     * newer copy differs.
     */
    private MessageState messageState;
    private MessageType messageType;
    /**
     * Opaque string reached only through setMetadata and getMetadata. computeUpdateBundle neither
     * copies it nor reports it.
     */
    private String metadata;

    /**
     * A constant can belong to several of the groups below: AGENT_IMAGE is both an image type and
     * an agent type, and CONSUMER_IMAGE_MASKED is image, masked and consumer.
     */
    public enum MessageType {
        SYSTEM_RESOLVED,
        SYSTEM_DIALOG_RESOLVED,
        SYSTEM_MASKED,
        LOADING,
        UNREAD_INDICATOR,
        CONTROLLER_SYSTEM,
        BRAND,
        CONSUMER,
        CONSUMER_URL,
        CONSUMER_FORM,
        CONSUMER_MASKED,
        CONSUMER_IMAGE, //Consumer Message - image attached
        CONSUMER_DOCUMENT, //Consumer Message - document attached
        CONSUMER_IMAGE_MASKED, //Consumer Mask Message - image attached
        CONSUMER_URL_MASKED,
        CONSUMER_VOICE, //Consumer Message - audio attached
        AGENT,
        AGENT_URL,
        AGENT_IMAGE, //Agent Message with image - image attached
        AGENT_DOCUMENT,
        AGENT_FORM,
        AGENT_STRUCTURED_CONTENT,
        AGENT_IS_TYPING_INDICATOR, //Agent Message with typing awareness indicator
        AGENT_QUICK_REPLIES,
        AGENT_MARKDOWN_HYPERLINK,
        QUARARA,
        DATE_HEADER, //Date Header to group different days
        ;

        public static boolean isResolvedType(MessageType messageType) {
            return messageType == SYSTEM_RESOLVED ||
                    messageType == SYSTEM_DIALOG_RESOLVED;
        }

        /**
         * BRAND and CONTROLLER_SYSTEM count as system types here, next to the resolved types and
         * SYSTEM_MASKED.
         */
        public static boolean isSystemType(MessageType messageType) {
            return messageType == SYSTEM_RESOLVED ||
                    messageType == SYSTEM_DIALOG_RESOLVED ||
                    messageType == SYSTEM_MASKED ||
                    messageType == BRAND ||
                    messageType == CONTROLLER_SYSTEM;
        }

        public static boolean isImageType(MessageType messageType) {
            return messageType == CONSUMER_IMAGE ||
                    messageType == CONSUMER_IMAGE_MASKED ||
                    messageType == AGENT_IMAGE;
        }

        /**
         * Only the consumer masked variants count. SYSTEM_MASKED is not a masked type by this
         * test.
         */
        public static boolean isMaskedType(MessageType messageType) {
            return messageType == CONSUMER_MASKED ||
                    messageType == CONSUMER_IMAGE_MASKED ||
                    messageType == CONSUMER_URL_MASKED;
        }

        /**
         * LOADING counts as a consumer type, so a placeholder row is grouped with the consumer's
         * own messages.
         */
        public static boolean isConsumerType(MessageType messageType) {
            return CONSUMER == messageType ||
                    CONSUMER_MASKED == messageType ||
                    LOADING == messageType ||
                    CONSUMER_IMAGE == messageType ||
                    CONSUMER_IMAGE_MASKED == messageType ||
                    CONSUMER_URL == messageType ||
                    CONSUMER_URL_MASKED == messageType ||
                    CONSUMER_FORM == messageType ||
                    CONSUMER_VOICE == messageType ||
                    CONSUMER_DOCUMENT == messageType;
        }

        /**
         * AGENT_QUICK_REPLIES is not in this list, so it is not an agent type by this test.
         */
        public static boolean isAgentType(MessageType messageType) {
            return (messageType == AGENT ||
                    messageType == AGENT_URL ||
                    messageType == AGENT_FORM ||
                    messageType == AGENT_STRUCTURED_CONTENT ||
                    messageType == AGENT_IS_TYPING_INDICATOR ||
                    messageType == AGENT_DOCUMENT ||
                    messageType == AGENT_IMAGE ||
                    messageType == AGENT_MARKDOWN_HYPERLINK );
        }

        /**
         * Returns the consumer MessageType for the given event content type, resolving hosted files by their extension.
         */
        public static MessageType getTypeForConsumer(MessageEvent messageEvent, com.evdedex.api.response.model.ContentType eventContentType) {

            switch (eventContentType) {
                case forms_secure_submission:
                    return CONSUMER_FORM;
					case hosted_file:
                    // resolveFileType picks the side from the originator's role, not from this
                    // method. A non-consumer originator therefore yields AGENT_IMAGE or
                    // AGENT_DOCUMENT even here.
                    MessageType messageType = resolveFileType(messageEvent);
                    if (messageType == null) {
                        Logger2.INSTANCE.error("MessagingChatMessage", ErrorCode.ERR_0000009F, "getMessageContentTypeForConsumer: file extension not recognized. Return CONSUMER type");
                        return CONSUMER;
                    }
                    return messageType;
                default:
                    return CONSUMER;
            }
        }

        /**
         * Returns the agent MessageType for the given event content type, resolving files by their extension.
         */
        public static MessageType getTypeForAgent(MessageEvent messageEvent, com.evdedex.api.response.model.ContentType eventContentType) {

            switch (eventContentType) {
                case forms_secure_invitation:
                    return AGENT_FORM;
                case hosted_file:
                case text_html:
                case text_plain:
                    // Only content types whose isFile() is true have their extension examined.
                    // Otherwise the result is AGENT, and it is also AGENT when the extension is
                    // not recognized.
                    if (eventContentType.isFile()) {
                        MessageType messageType = resolveFileType(messageEvent);
                        if (messageType == null) {
                            Logger2.INSTANCE.error("MessagingChatMessage", ErrorCode.ERR_000000A0, "getMessageContentTypeForAgent: file extension not recognized. Return Agent type");
                        } else {
                            return messageType;
                        }
                    }
                    return AGENT;
                default:
                    return AGENT;
            }
        }

        /**
         * Returns the file extension type of the event's file (ex. image, document, voice), or null if unknown.
         */
        private static MessageType resolveFileType(MessageEvent messageEvent) {

            if (messageEvent.event.content instanceof FileContent) {

                String fileName = ((FileContent) messageEvent.event.content).getFileName();
                // lastIndexOf takes the text after the final dot. "scan.2.PDF" gives "pdf",
                // "photo." gives "", and a name with no dot also gives "".
                int index = fileName.lastIndexOf('.');
                // Lowercasing with Locale.ROOT makes the match against the extension sets
                // independent of the device language.
                final String fileExtension = (index >= 0) ? fileName.substring(index + 1).toLowerCase(java.util.Locale.ROOT) : "";

                Logger2.INSTANCE.debug("MessagingChatMessage", "getMessageContentTypeForConsumer: file extension: " + fileExtension);

                // Checked in the order image, document, voice. An extension present in more than
                // one set resolves to the first match.
                if (FileExtensions.getImageExtensions().contains(fileExtension)) {
                    if (messageEvent.originatorMetadata.role == com.evdedex.api.response.model.Participants.ParticipantRole.CONSUMER) {
                        return MessageType.CONSUMER_IMAGE;
                    } else {
                        return MessageType.AGENT_IMAGE;
                    }
                } else if (FileExtensions.getDocumentExtensions().contains(fileExtension)) {
                    if (messageEvent.originatorMetadata.role == com.evdedex.api.response.model.Participants.ParticipantRole.CONSUMER) {
                        return MessageType.CONSUMER_DOCUMENT;
                    } else {
                        return MessageType.AGENT_DOCUMENT;
                    }
                } else if (FileExtensions.getVoiceExtensions().contains(fileExtension)) {
                    // Voice files map to CONSUMER_VOICE whatever the originator's role.
                    return MessageType.CONSUMER_VOICE;
                }
            }

            // Null means either the content is not a FileContent or the extension matched no set.
            // Both callers then fall back to a plain CONSUMER or AGENT type.
            return null;
        }
    }

    /**
     * Message states and the allowed transitions between them.
     */
    public enum MessageState {

        /**
         * The declaration order matters. canTransition compares ordinals, and computeUpdateBundle
         * stores the state as its ordinal, so reordering these constants changes both the allowed
         * transitions and what the stored numbers mean.
         */
        PENDING,
        SENT,
        RECEIVED,
        READ,
        ERROR,
        QUEUED,
        VIEWED,
        SUBMITTED,
        EXPIRED;

        public static boolean canTransition(MessageState oldState, MessageState newState) {
            boolean result = false;
            // Ordinals run PENDING 0, SENT 1, RECEIVED 2, READ 3, ERROR 4, QUEUED 5, VIEWED 6,
            // SUBMITTED 7, EXPIRED 8. From other states only a move forward to a higher ordinal is
            // allowed, and never to QUEUED. For example, SENT to READ is allowed (3 > 1), READ to
            // ERROR is allowed (4 > 3), VIEWED to ERROR is refused (4 < 6), and READ to READ is
            // refused.
            if (oldState == PENDING || oldState == ERROR) { //can go to any state from PENDING or ERROR states
                result = true;
            } else if (oldState == QUEUED) { //can go to any other state besides PENDING from QUEUED state,
                if (newState != PENDING) {
                    result = true;
                }
            } else if (newState.ordinal() > oldState.ordinal() && newState != QUEUED) {
                result = true;
            }
            return result;
        }

        public boolean isReceived() {
            return (this == MessageState.RECEIVED);
        }

    }


    /**
     * Creates a new chat message.
     */
    public MessagingChatMessage(String _originatorId, String _messageText, long _timestamp, String dialogId, String eventId,
                         MessageType messageType, MessageState _messageState,
                         EncryptionVersion encryptVer) {

        // The originator id is handed to AbstractMessage unchanged, and getConversationId later
        // returns that same value.
        super(_originatorId, _messageText, _timestamp, dialogId, eventId, encryptVer);
        this.messageType = messageType;
        messageState = _messageState;

    }

    /**
     * Creates a new chat message with a server sequence and mime type.
     */
    public MessagingChatMessage(String _originatorId, String _messageText, long _timestamp, String dialogId, String eventId,
                         MessageType messageType, MessageState _messageState, int serverSequence,
                         String mimeType, EncryptionVersion encryptVer) {

        // Sets the mime type and server sequence after the base constructor, so both overwrite
        // whatever AbstractMessage set.
        this(_originatorId, _messageText, _timestamp, dialogId, eventId, messageType, _messageState, encryptVer);
        setMimeType(mimeType);
        setServerSequence(serverSequence);
    }

    /**
     * Returns the MessageState of this message.
     */
    public MessageState getMessageState() {

        return messageState;
    }

    /**
     * Returns the MessageType of this message.
     */
    public MessageType getMessageType() {

        return messageType;
    }

    @Override
    public String toString() {
        return "[MessageRowId " + getFileSize() + "\n" + super.toString()
                + "\nMessageType " + messageType
                + "\nMessageState " + messageState
                + "]";
    }

    /**
     * This is the set of types that carry an attachment. CONSUMER_URL and the form types are not
     * included.
     */
    public boolean isFileContent() {

        return messageType == MessageType.CONSUMER_IMAGE
                || messageType == MessageType.CONSUMER_DOCUMENT
                || messageType == MessageType.CONSUMER_IMAGE_MASKED
                || messageType == MessageType.CONSUMER_VOICE
                || messageType == MessageType.AGENT_IMAGE
                || messageType == MessageType.AGENT_DOCUMENT;
    }

    public void setTimeStamp(long timestamp) {

        this.timestamp = timestamp;
    }

    /**
     * Returns true if this message is a resolve system message and the current user is not the source of it.
     */
    public boolean isResolvedAndChanged(String currentConsumer) {

        // TextUtils.equals counts two nulls as equal, so a null originator compared with a null
        // currentConsumer gives false.
        return (getMessageType() == MessageType.SYSTEM_RESOLVED
                || getMessageType() == MessageType.SYSTEM_DIALOG_RESOLVED)
                && !TextUtils.equals(getOriginatorId(), currentConsumer);
    }

    public void setMessageState(MessageState state) {
        this.messageState = state;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    /** The id the message was created under (its first constructor argument). */
    public String getConversationId() {
        return getOriginatorId();
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getMetadata() {
        return metadata;
    }

    /**
     * Writes the same field as setMimeType, so getMimeType returns the value passed here.
     */
    public void setContentType(String contentType) {
        setMimeType(contentType);
    }

    /**
     * Compares two message rows and copies the not-equal values to a bundle in order to update the change in DB.
     */
    public Bundle computeUpdateBundle(MessagingChatMessage messagingChatMessageNew) {

        // Mutates this message as well as filling the bundle. State, server sequence, dialog id
        // and event id are written under a key only when they changed. File size, message type and
        // mime type are always copied but never reported. An empty bundle therefore means none of
        // the four reported fields changed.
        Bundle paramBundle = new Bundle();

        // MessageState
        if (messageState != messagingChatMessageNew.getMessageState()) {
            messageState = messagingChatMessageNew.getMessageState();
            // The state is stored as its ordinal. A reader must map it back through
            // MessageState.values() in the same declaration order.
            paramBundle.putInt("EXTRA_MESSAGE_STATE", messageState.ordinal());
        }

        // ServerSequence
        if (getServerSequence() != messagingChatMessageNew.getServerSequence()) {
            // the server sequence has changed
            setServerSequence(messagingChatMessageNew.getServerSequence());
            paramBundle.putLong("EXTRA_SERVER_SEQUENCE", getServerSequence());
        }

        // Dialog Id
        if (!TextUtils.equals(getDialogId(), messagingChatMessageNew.getDialogId())) {
            // TextUtils.equals handles nulls, so a change from a null dialog id to a set one (or
            // back) is also reported.
            setDialogId(messagingChatMessageNew.getDialogId());
            paramBundle.putString("EXTRA_DIALOG_ID", getDialogId());
        }

        // Event Id
        if (!TextUtils.equals(getEventId(), messagingChatMessageNew.getEventId())) {
            setEventId(messagingChatMessageNew.getEventId());
            paramBundle.putString("EXTRA_EVENT_ID", getEventId());
        }

        // File size
        setFileSize(messagingChatMessageNew.getFileSize());

        // Message type
        setMessageType(messagingChatMessageNew.getMessageType());

        // MimeType
        setMimeType(messagingChatMessageNew.getMimeType());

        // The caller uses this bundle to update the stored row. Fields that are always copied must
        // be persisted some other way if the stored row has to match them.
        return paramBundle;
    }

    /**
     * This method returns the displayed text according to the message type.
     *
     * @return the displayed text.
     */
    public String getDisplayText(){
        String result = "";
        JSONObject json_data;

        try {
            switch (this.getMessageType()){
                case AGENT_FORM: //if its a form
                    // A form's body is expected to be a JSON object. Its "title" value is shown
                    // instead of the raw body.
                    json_data = new JSONObject(getBody());
                    result = json_data.getString("title");
                    break;
                case AGENT_STRUCTURED_CONTENT:
                    // Structured content always shows the string resource R.string.k and ignores
                    // the body.
                    result = InfraHolder.instance.getApplicationContext().getString(R.string.k);
                    break;
                case AGENT_IMAGE:
                case AGENT_DOCUMENT:
                    // An image or document with an empty body falls back to the same resource.
                    // Otherwise the body, such as a caption, is shown.
                    if (getBody().isEmpty()){
                        result = InfraHolder.instance.getApplicationContext().getString(R.string.k);
                    } else {
                        result = getBody();
                    }
                    break;
                default:
                    result =  getBody();
                    break;
            }
        } catch (JSONException e) {
            Logger2.INSTANCE.error("MessagingChatMessage", ErrorCode.ERR_000000A1, "JSONException while unpacking Agent Form.", e);
            // A body that is not valid JSON, or one that lacks "title", ends up here and is shown
            // as the raw body text.
            result = getBody();
        }

        return result;
    }
}
