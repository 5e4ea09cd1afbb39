// Stand-in for the evdedex messaging SDK's conversation store (no registry serves the SDK): the consumer's current
// conversation, kept in memory.
package chatdata;

import app.conversation.Conversation;
import app.conversation.ConversationData;
import com.evdedex.infra.Command;
import state.ConversationState;

public class ConversationRepository {
    private volatile Conversation current;

    public Conversation getConversation(String brandId) {
        Conversation conversation = current;
        return conversation != null && brandId != null && brandId.equals(conversation.getBrandId()) ? conversation : null;
    }

    public Conversation getOpenConversation(String brandId) {
        Conversation conversation = getConversation(brandId);
        return conversation != null && conversation.getState() != ConversationState.CLOSE ? conversation : null;
    }

    /** The conversation a new-conversation request stands for, by its visitor (brand). */
    public Conversation findConversation(String brandId) {
        return getConversation(brandId);
    }

    private Conversation openable(String brandId) {
        Conversation conversation = getOpenConversation(brandId);
        if (conversation == null) {
            conversation = new Conversation("TEMP_CONVERSATION", brandId, ConversationState.QUEUED);
            current = conversation;
        }
        return conversation;
    }

    public void updateConversationTime(String brandId, String conversationId, long time) {
        openable(brandId).setStartTime(time);
    }

    /** Points the brand's conversation at the placeholder id of a new-conversation request; it waits for the server. */
    public void updateConversationDialog(String brandId, String conversationId, String placeholderId) {
        Conversation conversation = openable(brandId);
        conversation.setId(placeholderId);
        conversation.setClientTag(placeholderId);
        conversation.setState(ConversationState.PENDING);
    }

    public void updateConversationState(String brandId, String conversationId, ConversationState state) {
        openable(brandId).setState(state);
    }

    /** Records the placeholder id the request was sent under. */
    public void insertConversation(String placeholderId) {
        Conversation conversation = current;
        if (conversation != null && conversation.getState() != ConversationState.CLOSE) conversation.setClientTag(placeholderId);
    }

    public Command saveConversation(ConversationData data, boolean notify) {
        return () -> {
            Conversation conversation = getConversation(data.brandId);
            if (conversation != null) conversation.setClientTag(data.clientTag);
        };
    }

    public Command closeConversation(ConversationData data, boolean notify) {
        return () -> {
            Conversation conversation = getConversation(data.brandId);
            if (conversation != null) conversation.setState(ConversationState.CLOSE);
        };
    }

    /** The server opened or closed the conversation. */
    void onConversationChanged(String brandId, String conversationId, ConversationState state) {
        Conversation conversation = current;
        if (conversation == null || conversation.getState() == ConversationState.CLOSE && state != ConversationState.CLOSE) {
            conversation = new Conversation(conversationId, brandId, state);
            current = conversation;
        }
        conversation.setId(conversationId);
        conversation.setState(state);
    }
}
