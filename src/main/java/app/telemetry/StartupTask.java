/*
 * Runs the startup sequence on an executor thread. It records an app-active event with device
 * details, schedules network collection on the shared executor, and queues an AnalyticsTask on the
 * Analytics executor unless Analytics has stopped.
 */
package app.telemetry;

import android.content.Context;

public final class StartupTask implements Runnable {
    public final Context context;

    public StartupTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        Analytics analytics = Analytics.instance;
        Context ctx = this.context;
        AppActiveEvent event = new AppActiveEvent();
        event.populateDeviceInfo(ctx);
        // The event is recorded before the follow-up tasks are queued; failing to queue the
        // network task is ignored and does not stop the AnalyticsTask.
        analytics.record(event);
        Context ctx2 = this.context;
        try {
            ExecutorHolder.executor.execute(new NetworkCollectTask(ctx2));
        } catch (Throwable ignored) {
        }

        Context ctx3 = this.context;
        Analytics updater = Analytics.instance;
        if (!updater.isStopped()) {
            updater.executor.execute(new AnalyticsTask(updater, ctx3));
        }
    }
}
