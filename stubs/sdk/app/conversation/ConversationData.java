// Stand-in for the evdedex messaging SDK's conversation record of a request or reply (no registry serves the SDK).
package app.conversation;

public class ConversationData {
    public String id;
    public String conversationId;
    public String brandId;
    public long requestId;
    public String clientTag;
    public String visitorId;
    /** The conversation as the server gave it: its state, how it closed, who takes part and its dialogs. */
    public model.ConversationState state;
    public model.CloseReason closeReason;
    public com.evdedex.api.response.model.Participants participants;
    public com.evdedex.api.response.model.DialogData[] dialogs;

    public String getId() {
        return id;
    }
}
