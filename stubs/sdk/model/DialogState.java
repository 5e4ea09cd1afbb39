// Stand-in for the evdedex messaging SDK's dialog state of a change request (no registry serves the SDK).
package model;

public enum DialogState {
    OPEN,
    CLOSE
}
