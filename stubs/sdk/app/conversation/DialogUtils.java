// Stand-in for the evdedex messaging SDK's dialog helpers (no registry serves the SDK).
package app.conversation;

import app.error.RequestException;

public final class DialogUtils {
    private DialogUtils() {}

    /** A parsed conversation must meet the condition, else it is refused. */
    public static void check(boolean condition) throws RequestException {
        if (!condition) throw new RequestException("Conversation check failed");
    }
}
