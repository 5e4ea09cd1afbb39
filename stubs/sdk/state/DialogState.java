// Stand-in for the evdedex messaging SDK's stored dialog state (no registry serves the SDK).
package state;

public enum DialogState { OPEN, PENDING, QUEUED, CLOSE }
