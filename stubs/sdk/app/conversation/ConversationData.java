// Stand-in for the evdedex messaging SDK's conversation record of a request or reply (no registry serves the SDK).
package app.conversation;

public class ConversationData {
    public String id;
    public String conversationId;
    public String brandId;
    public long requestId;
    public String clientTag;
    public String visitorId;
}
