// Stand-in for the evdedex messaging SDK's conversation state of a change request (no registry serves the SDK).
package model;

public enum ConversationState {
    OPEN,
    CLOSE;

    /** The state the server names (any case); null for none. */
    public static ConversationState fromValue(String value) {
        for (ConversationState state : values()) {
            if (state.name().equalsIgnoreCase(value)) return state;
        }
        return null;
    }
}
