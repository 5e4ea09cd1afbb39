// Stand-in for the evdedex messaging SDK's public event reporting (no registry serves the SDK): the conversation
// events the SDK reports to the app, kept in memory.
package chat.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.Visibility;

public final class SdkEvents {
    private SdkEvents() {}

    public static final class ConversationEvents {
        public static final ConversationEvents INSTANCE = new ConversationEvents();

        public final List<String> events = new CopyOnWriteArrayList<>();

        public void onNewConversationRequest(String accountId, String appId, Visibility visibility, String clientTag, String conversationKey) {
            events.add("request " + accountId + " " + appId + " " + visibility + " " + clientTag + " " + conversationKey);
        }

        public void onNewConversationResponse(String accountId, String appId, boolean status, String conversationId,
                                              String conversationKey, String info) {
            events.add("response " + accountId + " " + appId + " " + status + " " + conversationId + " " + conversationKey + " " + info);
        }
    }
}
