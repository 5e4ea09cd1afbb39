// Stand-in for the evdedex messaging SDK's CSAT fill status (no registry serves the SDK).
package model;

public enum FillStatus {
    FILLED,
    PARTIALLY_FILLED,
    SKIPPED
}
