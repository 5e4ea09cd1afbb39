/*
 * Network-state event of type app/network2 whose data object is filled by collectNetworkInfo,
 * using only the collectors enabled in the stored configuration. Callers create it, call
 * collectNetworkInfo with a context, and then read it back through toJson, copyData or
 * toSanitizedJson. Each of these works on a fresh copy, so a caller can change the result without
 * touching the event's own data. The deduplicator compares events by their sanitized form.
 */
package app.telemetry;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEvent implements AppEvent {
    public final long timestamp;
    /**
     * Mutable payload written by collectNetworkInfo; readers get copies built by reparsing its
     * text.
     */
    public final JSONObject data;

    public NetworkEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public NetworkEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getEventType() {
        return "app/network2";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("type", "app/network2");
            // If copying failed, the null copy leaves the "data" key out, because org.json put
            // with a null value removes the name.
            json.put("data", copyData());
            return json;
        } catch (JSONException ignored) {
            NetworkEvent.class.toString();
        }

        return json;
    }

    @Override
    public JSONObject copyData() {
        // Deep copy made by serializing and reparsing, so nested objects are not shared with the
        // event.
        try {
            return new JSONObject(data.toString());
        } catch (JSONException error) {
            String errorMsg = String.format("Failed converting to JSON event %s", "app/network2");
            Analytics.INSTANCE.logError(errorMsg, error.toString());
            return null;
        }
    }

    // Drops volatile fields so that comparisons only see stable network properties.
    @Override
    public JSONObject toSanitizedJson() {
        JSONObject json = copyData();

        // Removals act on the copy from copyData. For example, two readings that differ only in
        // signal level or lease duration produce equal text.
        JSONObject wifi = json.optJSONObject("wifi");

        if (wifi != null) {
            wifi.remove("freq");
            wifi.remove("linkSpeed");
            wifi.remove("signalLevel");
            wifi.remove("scanResults");
            wifi.remove("confNets");

            JSONObject dhcp = wifi.optJSONObject("dhcp");
            if (dhcp != null) {
                dhcp.remove("leaseDur");
            }
        }

        json.remove("trafficStats");

        return json;
    }

    public void collectNetworkInfo(Context context) {
        PropertyEntry[] networkConfig = ConfigStore.getEntries("app/network2");
        if (networkConfig != null) {
            try {
                JSONObject interfacesConfig = ConfigParser.getObjectConfig(networkConfig, "interfaces");
                JSONObject networksConfig = ConfigParser.getObjectConfig(networkConfig, "networks");
                JSONObject wifiConfig = ConfigParser.getObjectConfig(networkConfig, "wifi");
                ConfigParser.findEntry(networkConfig, "proxy");
                PropertyEntry trafficStatsConfig = ConfigParser.findEntry(networkConfig, "trafficStats");

                // Each section is collected only if its configuration entry is present; traffic
                // statistics need only an entry, not an object config.
                if (interfacesConfig != null) {
                    Object interfaces = NetworkInfoCollector.collectInterfaces();
                    data.put("interfaces", interfaces);
                }

                if (networksConfig != null) {
                    JSONObject networks = NetworkInfoCollector.collectNetworks(context, networksConfig);
                    data.put("networks", networks);
                }

                if (wifiConfig != null) {
                    JSONObject wifi = NetworkInfoCollector.collectWifi(context, wifiConfig);
                    data.put("wifi", wifi);
                }

                if (trafficStatsConfig != null) {
                    JSONObject trafficStats = NetworkInfoCollector.collectTrafficStats();
                    data.put("trafficStats", trafficStats);
                }

                // The network type is recorded whenever configuration exists, and the deduplicator
                // adds it to the event key.
                String networkType = NetworkTypeResolver.getNetworkType(context);
                data.put("currentNetworkType", networkType);
            } catch (Throwable error) {
                String errorMsg = String.format("Failed generating event %s", "app/network2");
                Analytics.INSTANCE.logError(errorMsg, error.toString());
            }
        }
    }
}
