/*
 * Holds an error message and extra text with a timestamp and serializes them as an "error" event.
 * The "error" entry in ConfigStore can drop single fields or block the whole payload.
 */
package app.telemetry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorEvent implements TelemetryEvent {
    public final String data;
    public final long timestamp;
    public final String message;

    public ErrorEvent(long ts, String message, String extra) {
        this.timestamp = ts;
        this.message = message;
        this.data = extra;
    }

    @Override
    public JSONObject buildData() {
        JSONObject payload = new JSONObject();
        try {
            FeatureFlag config = ConfigStore.get("error");
            ArrayList includeList = new ArrayList();
            ArrayList excludeList = new ArrayList();
            // Only a config of type "event" (any case) contributes field rules; each entry for
            // which isServerError returns false names a field that is then left out of the
            // payload.
            if (config != null && config.getType().equalsIgnoreCase("event")) {
                for (PropertyEntry entry : config.getEntries()) {
                    if (ConfigParser.isServerError(entry.getValue())) {
                        excludeList.add(entry.getKey());
                    } else {
                        includeList.add(entry.getKey());
                    }
                }
            }
            // A blocked config yields an empty object; with no config both fields are written. If
            // a put fails partway, the fields already added are kept.
            if (config == null || !config.isBlocked()) {
                if (!includeList.contains("msg")) {
                    payload.put("msg", message);
                }
                if (!includeList.contains("data")) {
                    payload.put("data", data);
                }
            }
        } catch (Throwable ignored) {
        }
        return payload;
    }

    @Override
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("type", getEventType());
            result.put("data", buildData());
        } catch (JSONException e) {
            // A failed put leaves the result with whatever keys were added before it.
            ErrorEvent.class.toString();
        }
        return result;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getEventType() {
        return "error";
    }
}
