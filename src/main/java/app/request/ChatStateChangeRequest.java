/*
 * Publishes a chat-state event for one participant of a conversation, carrying the given
 * ChatState. The event type is fixed to ChatStateEvent, and the body pairs it with the
 * conversation and participant ids. Replies named ms.PublishEventResponse are parsed, but nothing
 * is done with them beyond returning true.
 */
package app.request;

import chat.ChatState;
import parser.ResponseParser;
import api.PublishEventBody;
import api.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatStateChangeRequest extends Request {

    private String conversationId;
    private ChatState sender;
    /**
     * Fixed at construction and never reassigned in this class, so every request of this type
     * publishes the same event type.
     */
    private PublishEventBody.EventType state = PublishEventBody.EventType.ChatStateEvent;
    private String participantId;

    public ChatStateChangeRequest(String brandId, String conversationId, String participantId, ChatState sender) {
        super(brandId);
        this.conversationId = conversationId;
        this.participantId = participantId;
        this.sender = sender;
    }

    @Override
    protected String buildBody() {
        return new PublishEventBody(conversationId, participantId, state, sender).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "ChatStateChangeRequest";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new ResponseParser() {
            @Override
            public String getResponseName() {
                return "ms.PublishEventResponse";
            }

            @Override
            protected boolean handle(Object response) {
                return handleResponse((PublishEventBody.PublishEventResponse) response);
            }

            // No field of the reply is read; parsing it and returning true is the whole handling.
            protected boolean handleResponse(PublishEventBody.PublishEventResponse response) {
                return true;
            }

            @Override
            protected PublishEventBody.PublishEventResponse parse(JSONObject msg) throws JSONException {
                return new PublishEventBody.PublishEventResponse(msg);
            }
        };
    }
}
