/*
 * Builds a netstat event stamped with the current time, adds the collected lps data when the
 * stored configuration has an lps object, and sends the event through the shared analytics
 * instance. With no netstat configuration entries, nothing is sent. A collection failure is
 * logged, and the event is still sent without that data.
 */
package app.telemetry;

import android.content.Context;

import org.json.JSONObject;

public final class NetstatEventTask implements Runnable {
    public final Context context;

    public NetstatEventTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NetstatEvent event = new NetstatEvent(System.currentTimeMillis());
        Context ctx = context;

        PropertyEntry[] netstatConfig = ConfigStore.getEntries("app/netstat");
        if (netstatConfig != null) {
            try {
                JSONObject lpsConfig = ConfigParser.getObjectConfig(netstatConfig, "lps");
                if (lpsConfig != null) {
                    event.data.put("lps", LpsCollector.collect(ctx, lpsConfig));
                }
            } catch (Throwable error) {
                String errorMsg = String.format("Failed generating event %s", "app/netstat");
                Analytics.INSTANCE.logError(errorMsg, error.toString());
            }

            Analytics.INSTANCE.sendEvent(event);
        }
    }
}
