/*
 * Looks up Android system services by name with a type check, so callers get either the expected
 * manager or null.
 */
package app.telemetry;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;

public abstract class ServiceLocator {
    public static ConnectivityManager getConnectivityManager(Context ctx) {
        return (ConnectivityManager) getSystemService(ctx, "connectivity", ConnectivityManager.class);
    }

    public static Object getSystemService(Context context, String serviceName, Class expectedClass) {
        try {
            Object service = context.getSystemService(serviceName);
            // Null is returned when the service is absent, has another type or the lookup throws,
            // so callers need only a null check.
            return (service == null || !expectedClass.isInstance(service)) ? null : service;
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static DisplayManager getDisplayManager(Context context) {
        return (DisplayManager) getSystemService(context, "display", DisplayManager.class);
    }
}
