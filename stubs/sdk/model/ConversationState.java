// Stand-in for the evdedex messaging SDK's conversation state of a change request (no registry serves the SDK).
package model;

public enum ConversationState {
    OPEN,
    CLOSE
}
