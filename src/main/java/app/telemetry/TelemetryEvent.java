/*
 * Contract for buffered events: a data builder, a JSON envelope, a creation timestamp and a type
 * name.
 */
package app.telemetry;

import org.json.JSONObject;

public interface TelemetryEvent {
    JSONObject buildData();
    JSONObject toJson();
    long getTimestamp();

    String getEventType();

}
