// Stand-in for the evdedex messaging SDK's categorised logger (no registry serves the SDK): android.util.Log with the
// category leading the message.
package com.evdedex.infra.log;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public void debug(String tag, LogCategory category, String message) {
        Log.d(tag, category + ": " + message);
    }

    public void warn(String tag, LogCategory category, String message, Throwable error) {
        Log.w(tag, category + ": " + message, error);
    }

    /** A value that may hold personal data: only its length is logged. */
    public String mask(String value) {
        return value == null ? "null" : "*".repeat(value.length());
    }
}
