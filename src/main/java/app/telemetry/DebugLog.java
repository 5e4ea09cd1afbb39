/*
 * Static debug logging switch and helpers; the enabled flag gates all work in log, which handles
 * tags over 19 characters separately.
 */
package app.telemetry;

public abstract class DebugLog {
    public static boolean enabled;

    public static void log(String tag, String message) {
        if (enabled) {
            if (tag.length() > 19) {
                tag.substring(0, 19);
                return;
            }
            "Ftr-".concat(tag);
        }
    }

    public static synchronized void setLogLevel(int level) {
    }
}
