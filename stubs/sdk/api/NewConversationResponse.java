// Stand-in for the evdedex messaging SDK's reply to a new-conversation request (no registry serves the SDK).
package api;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewConversationResponse {
    private NewConversationResponse() {}

    public static class Conversation {
        public final String conversationId;
        private final JSONObject body;

        Conversation(JSONObject body) {
            this.body = body;
            conversationId = body.optString("conversationId", null);
        }

        @Override
        public String toString() { return body.toString(); }
    }

    public static class Reply {
        public final int statusCode;
        private final Conversation conversation;

        public Reply(JSONObject msg) throws JSONException {
            statusCode = msg.getInt("code");
            JSONObject body = msg.optJSONObject("body");
            conversation = new Conversation(body == null ? new JSONObject() : body);
        }

        public Conversation getConversation() { return conversation; }
    }
}
