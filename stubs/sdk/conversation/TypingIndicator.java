// Stand-in for the evdedex messaging SDK's agent-typing state (no registry serves the SDK).
package conversation;

/** Whether the agent is typing now, as the last chat-state or accept-status event told. */
public class TypingIndicator {
    private volatile boolean typing;

    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public boolean isTyping() {
        return typing;
    }
}
