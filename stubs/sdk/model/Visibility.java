// Stand-in for the evdedex messaging SDK's conversation urgency (time-to-respond type; no registry serves the SDK).
package model;

public enum Visibility {
    NORMAL,
    URGENT,
    PRIORITIZED
}
