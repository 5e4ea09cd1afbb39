// Stand-in for the evdedex messaging SDK's request that publishes a consumer message (no registry serves the SDK).
package app.request;

import api.PublishEventBody;
import app.conversation.MessagingChatMessage.MessageState;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.h_2;
import content.MessagePayload;
import content.TextMessage;
import messaging.ConversationController;
import parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes one message event into the consumer's dialog. The reply (its sequence) turns the stored message SENT,
 * an error status turns it ERROR; either way its timeout entry goes.
 */
public class SendMessageRequest extends api.Request {
    protected final ConversationController controller;
    private final String eventId;
    private String dialogId;
    private String conversationId;
    protected MessagePayload content;
    private ContentType contentCategory = ContentType.text_plain;
    private h_2 metadata;

    public SendMessageRequest(ConversationController controller, String eventId, String brandId, String targetId,
                              String dialogId, String conversationId) {
        super(brandId);
        this.controller = controller;
        this.eventId = eventId;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
    }

    /** The text to send (the first commit names this setter setBrandId). */
    public void setBrandId(String text) {
        content = new TextMessage(text);
    }

    public void setMetadata(h_2 metadata) {
        this.metadata = metadata;
    }

    protected void setContentCategory(ContentType contentCategory) {
        this.contentCategory = contentCategory;
    }

    /** A form's data changed before the request went; plain messages carry none. */
    public void refreshFormData(String formData) {
    }

    /** The dialog the server opened for a request that waited in a placeholder dialog. */
    public void setDialog(String dialogId, String conversationId) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
    }

    /** The key of the request's timeout entry (its request id). */
    public long getFileSize() {
        return getRequestId();
    }

    @Override
    protected String buildBody() {
        return new PublishEventBody(dialogId, conversationId, content, PublishEventBody.EventType.ContentEvent, contentCategory,
                eventId, metadata).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "SendMessageRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return "ms.PublishEventResponse";
            }

            @Override
            public ResponseParser selectParser(String responseName) {
                return this;
            }

            @Override
            protected Object parse(JSONObject msg) throws JSONException {
                return new PublishEventBody.PublishEventResponse(msg);
            }

            @Override
            protected boolean handle(Object response) {
                PublishEventBody.PublishEventResponse reply = (PublishEventBody.PublishEventResponse) response;
                controller.messageRepository.timeoutQueue.removeMessage((int) getFileSize());
                controller.messageRepository.updateMessageState(eventId,
                        reply.statusCode < 300 ? MessageState.SENT : MessageState.ERROR, reply.sequence);
                return true;
            }

            @Override
            protected void onConnectionLost() {
                controller.messageRepository.updateMessageState(eventId, MessageState.ERROR, -1);
            }
        };
    }
}
