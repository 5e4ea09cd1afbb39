// Stand-in for the evdedex messaging SDK's conversation resolver (no registry serves the SDK).
package chatdata;

import app.conversation.Conversation;
import app.request.ResolveConversationRequest;

public class ConversationResolver {
    private final ConversationRepository conversations;

    public ConversationResolver(ConversationRepository conversations) {
        this.conversations = conversations;
    }

    /** The request that closes the brand's conversation. */
    public ResolveConversationRequest resolve(String brandId) {
        Conversation conversation = conversations.getConversation(brandId);
        return new ResolveConversationRequest(brandId, conversation == null ? null : conversation.getId());
    }
}
