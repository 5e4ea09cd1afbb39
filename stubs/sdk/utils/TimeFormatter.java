// Stand-in for the evdedex messaging SDK's duration formatter (no registry serves the SDK).
package utils;

import java.util.Locale;

public final class TimeFormatter {
    private TimeFormatter() {}

    /** Milliseconds as minutes and seconds, e.g. 65000 gives 01:05. */
    public static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
