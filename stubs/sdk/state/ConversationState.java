// Stand-in for the evdedex messaging SDK's stored conversation state (no registry serves the SDK).
package state;

public enum ConversationState { OPEN, PENDING, QUEUED, CLOSE }
