// Stand-in for the evdedex messaging SDK's chat (typing) state (no registry serves the SDK).
package chat;

public enum ChatState {
    ACTIVE,
    INACTIVE,
    GONE,
    COMPOSING,
    PAUSE
}
