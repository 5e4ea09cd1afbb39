// Stand-in for the evdedex messaging SDK's id generator of messages and events (no registry serves the SDK).
package app.util4;

import java.util.UUID;

public final class QuickRepliesFactory {
    private QuickRepliesFactory() {}

    public static String generateEventId() { return UUID.randomUUID().toString(); }

    public static String generateId() { return UUID.randomUUID().toString(); }
}
