/*
 * Starts the startup work on the shared executor only when Features reports it enabled; if the
 * executor rejects the task, the failure is ignored.
 */
package app.telemetry;

import android.content.Context;

public abstract class SdkBootstrap {
    public static void start(Context ctx) {
        // synchronizes with code holding the Features class lock
        synchronized (Features.class) {
        }
        if (Features.instance.isEnabled()) {
            try {
                ExecutorHolder.executor.execute(new StartupTask(ctx));
            } catch (Throwable ignored) {
            }
        }
    }
}
