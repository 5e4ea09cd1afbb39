// Stand-in for the evdedex messaging SDK's dialog state of a change request (no registry serves the SDK).
package model;

public enum DialogState {
    OPEN,
    CLOSE;

    /** The state the server names (any case); null for none. */
    public static DialogState fromValue(String value) {
        for (DialogState state : values()) {
            if (state.name().equalsIgnoreCase(value)) return state;
        }
        return null;
    }

    /** The dialog state that goes with a conversation's; null for none. */
    public static DialogState fromConversationState(ConversationState state) {
        return state == null ? null : valueOf(state.name());
    }
}
