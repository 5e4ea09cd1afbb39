// Stand-in for the evdedex messaging SDK's reason a conversation or dialog closed (no registry serves the SDK).
package model;

public enum CloseReason {
    AGENT,
    CONSUMER,
    SYSTEM,
    TIMEOUT;

    /** The reason the server names (any case); null for none. */
    public static CloseReason fromValue(String value) {
        for (CloseReason reason : values()) {
            if (reason.name().equalsIgnoreCase(value)) return reason;
        }
        return null;
    }
}
