/*
 * Writes a field using the supplier's value, falling back to the default when the supplier throws
 * or returns null; a failing put is ignored and leaves the object unchanged.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonFields {
    public static void putWithSupplier(JSONObject json, String field, ValueSupplier supplier, Object defaultValue) {
        try {
            Object value = supplier.get();
            if (value != null) {
                defaultValue = value;
            }
        } catch (Throwable ignored) {
        }
        try {
            json.put(field, defaultValue);
        } catch (JSONException ignored) {
        }
    }
}
