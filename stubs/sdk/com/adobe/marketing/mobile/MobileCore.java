// Stand-in for com.adobe.marketing.mobile.MobileCore of Adobe Mobile SDK Core (served by no registry).
// Only the members the app calls. It sends nothing anywhere: it keeps what it is given (application,
// log level, privacy status, lifecycle state, advertising id), writes log lines to android.util.Log,
// and lets that state be read back.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;
    private static boolean lifecycleRunning;
    private static String advertisingIdentifier;

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static synchronized LoggingMode getLogLevel() {
        return logLevel;
    }

    public static synchronized void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    public static synchronized MobilePrivacyStatus getPrivacyStatus() {
        return privacyStatus;
    }

    public static void log(LoggingMode mode, String tag, String message) {
        if (mode.ordinal() <= getLogLevel().ordinal()) {
            Log.println(mode == LoggingMode.ERROR ? Log.ERROR : mode == LoggingMode.WARNING ? Log.WARN : Log.DEBUG, tag, message);
        }
    }

    /** Starts a lifecycle session with the given extra data (may be null). */
    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static synchronized boolean isLifecycleRunning() {
        return lifecycleRunning;
    }

    public static synchronized void setAdvertisingIdentifier(String advertisingId) {
        advertisingIdentifier = advertisingId;
    }

    public static synchronized String getAdvertisingIdentifier() {
        return advertisingIdentifier;
    }
}
