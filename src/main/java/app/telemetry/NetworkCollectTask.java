/*
 * Collects network state on a background thread and hands the resulting event to Analytics for
 * sending. When the "app/network2" config exists and isServerError accepts its value, a
 * NetworkEvent fills itself from the context. Otherwise a NetworkInfoEvent is filled here with
 * proxy, network type, SSID or mobile type, metered state and interfaces, each of which the
 * "app/network" config can suppress. Any failure while filling is logged through Analytics, and
 * the partly filled event is still sent unless Analytics is stopped.
 */
package app.telemetry;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import org.json.JSONObject;

public final class NetworkCollectTask implements Runnable {
    public final Context context;

    public NetworkCollectTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        FeatureFlag config = ConfigStore.get("app/network2");
        AppEvent event;
        if (config != null && ConfigParser.isServerError(config.value)) {
            NetworkEvent eventX = new NetworkEvent(System.currentTimeMillis());
            event = eventX;
            eventX.populate(context);
        } else {
            NetworkInfoEvent infoEvent = new NetworkInfoEvent(System.currentTimeMillis());
            event = infoEvent;
            Context ctx = context;
            try {
                FeatureFlag networkConfig = ConfigStore.get("app/network");
                ArrayList includeList = new ArrayList();
                ArrayList excludeList = new ArrayList();
                // Only a config of type "event" (any case) sets field rules; an entry for which
                // isServerError returns false names a field that is then skipped.
                if (networkConfig != null && networkConfig.type.equalsIgnoreCase("event")) {
                    for (PropertyEntry entry : networkConfig.entries) {
                        if (ConfigParser.isServerError(entry.value)) {
                            excludeList.add(entry.key);
                        } else {
                            includeList.add(entry.key);
                        }
                    }
                }
                // A blocked config leaves the event's data empty; with no config every field is
                // attempted.
                if (networkConfig == null || !networkConfig.isBlocked()) {
                    JSONObject json;
                    json = infoEvent.data;
                    if (!includeList.contains("proxy")) {
                        String[] proxy = DeviceInfo.getProxy(ctx);
                        if (proxy != null) {
                            String proxyStr = "";
                            // Two elements give "first:second"; three or more also append "|excl:"
                            // and the third, dropping any beyond. A one-element array throws and
                            // ends collection of the remaining fields.
                            if (proxy.length < 3) {
                                proxyStr = String.format("%s:%s", proxy[0], proxy[1]);
                            } else {
                                proxyStr = String.format("%s:%s|excl:%s", proxy[0], proxy[1], proxy[2]);
                            }
                            json.put("proxy", proxyStr);
                        }
                    }

                    if (!includeList.contains("currentNetworkType")) {
                        json = infoEvent.data;
                        // FAILURE remains only if the lookup throws; a missing connectivity
                        // service or no connected active network gives OFFLINE.
                        String networkType = "FAILURE";
                        try {
                            ConnectivityManager cm = ServiceLocator.getConnectivityManager(ctx);
                            NetworkInfo active = cm != null ? cm.getActiveNetworkInfo() : null;
                            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 TYPE_MOBILE; any
                            // other connected type is reported as OFFLINE.
                            if (active != null && active.isConnected() && active.getType() == 1) {
                                networkType = "WiFi";
                            } else {
                                ConnectivityManager cm2 = ServiceLocator.getConnectivityManager(ctx);
                                NetworkInfo active2 = cm2 != null ? cm2.getActiveNetworkInfo() : null;
                                networkType = active2 != null && active2.isConnected() && active2.getType() == 0 ? "DATA" : "OFFLINE";
                            }
                        } catch (Exception e) {
                        }
                        json.put("currentNetworkType", networkType);
                    }

                    if (!includeList.contains("currentSSID")) {
                        json = infoEvent.data;
                        String value = "FAILURE";
                        ssidLookup:
                        {
                            try {
                                WifiManager wm = (WifiManager) ServiceLocator.getSystemService(ctx.getApplicationContext(), "wifi", WifiManager.class);
                                if (wm != null) {
                                    String ssid = wm.getConnectionInfo().getSSID();
                                    // The platform returns "<unknown ssid>" when the name is
                                    // unavailable, which falls through to the mobile type; a null
                                    // SSID throws and takes the same fallback.
                                    if (!ssid.equals("<unknown ssid>")) {
                                        value = ssid;
                                        break ssidLookup;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            // no usable Wi-Fi SSID: report the mobile network type instead
                            try {
                                TelephonyManager telephonyManager = (TelephonyManager) ServiceLocator.getSystemService(ctx, "phone", TelephonyManager.class);
                                if (telephonyManager != null) {
                                    // If the telephony service is missing or throws, the value
                                    // stays FAILURE.
                                    value = NetworkTypes.getTypeName(telephonyManager.getNetworkType());
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        json.put("currentSSID", value);
                    }

                    if (!includeList.contains("isMetered")) {
                        infoEvent.data.put("isMetered", DeviceInfo.isMetered(ctx));
                    }
                    if (!includeList.contains("interfaces")) {
                        infoEvent.data.put("interfaces", DeviceInfo.getInterfaces());
                    }
                }
            } catch (Throwable th) {
                // Fields written before the failure stay in the event, which is still sent below.
                Analytics.instance.logError(String.format("Failed generating event %s", "app/network"), th.toString());
            }
        }
        Analytics updater = Analytics.instance;
        // Both event kinds are sent the same way; nothing is queued once Analytics reports it has
        // stopped.
        if (!updater.isStopped()) {
            updater.executor.execute(new EventSendTask(updater, event));
        }
    }
}
