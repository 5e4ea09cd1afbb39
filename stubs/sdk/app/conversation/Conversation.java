// Stand-in for the evdedex messaging SDK's stored conversation (no registry serves the SDK).
package app.conversation;

import state.ConversationState;

public class Conversation {
    private String id;
    private final String brandId;
    private ConversationState state;
    private String clientTag;
    private long startTime;

    public Conversation(String id, String brandId, ConversationState state) {
        this.id = id;
        this.brandId = brandId;
        this.state = state;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getBrandId() { return brandId; }

    public ConversationState getState() { return state; }

    public void setState(ConversationState state) { this.state = state; }

    public String getClientTag() { return clientTag; }

    public void setClientTag(String clientTag) { this.clientTag = clientTag; }

    public void setStartTime(long startTime) { this.startTime = startTime; }
}
