/*
 * Event of type "app/netstat" wrapping a JSONObject and its timestamp; toJson wraps a copy of the
 * data in a type/data envelope, and toPayload returns that same envelope.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetstatEvent implements AppEvent {
    public final long timestamp;
    public final JSONObject data;
    public NetstatEvent(long time) {
        this(time, new JSONObject());
    }

    public NetstatEvent(long time, JSONObject jSONObject) {
        timestamp = time;
        data = jSONObject;
    }

    @Override
    public final JSONObject buildData() {
        try {
            // The copy is made by reparsing the text, so callers can change the result without
            // touching the stored data; on failure null is returned and toJson then leaves out the
            // "data" key.
            return new JSONObject(data.toString());
        } catch (JSONException e) {
            Analytics.instance.logError(String.format("Failed converting to JSON event %s", "app/netstat"), e.toString());
            return null;
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", (Object) "app/netstat");
            jSONObject.put("data", (Object) buildData());
        } catch (JSONException e) {
            NetstatEvent.class.toString();
        }
        return jSONObject;
    }

    @Override
    public final JSONObject toPayload() {
        return toJson();
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getEventType() {
        return "app/netstat";
    }
}
