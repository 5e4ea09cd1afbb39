// Stand-in for the evdedex messaging SDK's request body of a published dialog event (no registry serves the SDK).
package api;

import chat.ChatState;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.h_2;
import content.MessagePayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Publishes one event into a dialog: content, a typing state or an accept status of messages. */
public class PublishEventBody {
    public enum EventType { ContentEvent, ChatStateEvent, AcceptStatusEvent, RichContentEvent }

    private final String dialogId;
    private final JSONObject event = new JSONObject();
    private final JSONObject body = new JSONObject();

    /** The consumer's typing state. */
    public PublishEventBody(String dialogId, String participantId, EventType type, ChatState chatState) {
        this.dialogId = dialogId;
        set(event, "type", type.name(), "chatState", chatState.name());
        set(body, "participantId", participantId);
    }

    /** The accept status (ACCEPT, READ, ...) of the messages with the given sequences. */
    public PublishEventBody(String dialogId, String messageId, EventType type, String status, int[] sequenceList, h_2 messageInfo) {
        this.dialogId = dialogId;
        JSONArray sequences = new JSONArray();
        for (int sequence : sequenceList) sequences.put(sequence);
        set(event, "type", type.name(), "status", status, "sequenceList", sequences);
        set(body, "messageId", messageId);
        if (messageInfo != null) set(body, "metadata", messageInfo.a());
    }

    /** Content (text, a file, a form submission) the consumer sends; the last argument is its metadata. */
    public PublishEventBody(String brandId, String dialogId, MessagePayload payload, EventType type, ContentType contentType, String eventId, h_2 metadata) {
        this.dialogId = dialogId;
        set(event, "type", type.name(), "contentType", contentType.getMimeType(), "message", payload.toWire());
        set(body, "brandId", brandId, "eventId", eventId);
        if (metadata != null) set(body, "metadata", metadata.a());
    }

    private static void set(JSONObject json, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String wrap(long requestId) {
        set(body, "dialogId", dialogId, "event", event);
        return network.Request.frame(requestId, "ms.PublishEvent", body);
    }

    /** The reply: the sequence the server gave the event. */
    public static class PublishEventResponse {
        public final int statusCode;
        public final int sequence;

        public PublishEventResponse(JSONObject msg) throws JSONException {
            statusCode = msg.getInt("code");
            JSONObject reply = msg.optJSONObject("body");
            sequence = reply == null ? -1 : reply.optInt("sequence", -1);
        }
    }
}
