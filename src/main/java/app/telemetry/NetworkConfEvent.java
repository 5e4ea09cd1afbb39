/*
 * Event of type "app/network_conf" holding a replaceable JSONObject and a timestamp; unlike
 * NetstatEvent, toPayload returns only the copied data, not the type/data envelope.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConfEvent implements AppEvent {
    public final long timestamp;
    public JSONObject data;

    public NetworkConfEvent(long time) {
        this(time, new JSONObject());
    }

    public NetworkConfEvent(long time, JSONObject jSONObject) {
        this.timestamp = time;
        this.data = jSONObject;
    }

    @Override
    public final JSONObject buildData() {
        try {
            // This is a reparsed copy; on a parse error the failure is logged and null returned,
            // so toJson omits "data" and toPayload yields null.
            return new JSONObject(this.data.toString());
        } catch (JSONException e) {
            Analytics.instance.logError(String.format("Failed converting to JSON event %s", "app/network_conf"), e.toString());
            return null;
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", (Object) "app/network_conf");
            jSONObject.put("data", (Object) buildData());
        } catch (JSONException e) {
            NetworkConfEvent.class.toString();
        }
        return jSONObject;
    }

    @Override
    public final JSONObject toPayload() {
        return buildData();
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getEventType() {
        return "app/network_conf";
    }
}
