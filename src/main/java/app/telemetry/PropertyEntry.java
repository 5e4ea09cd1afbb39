/*
 * Key/value string pair from config; AnalyticsTask reads the value as a URL template and
 * TrackEvent sorts keys by it.
 */
package app.telemetry;

public final class PropertyEntry {
    public final String key;
    public final String value;

    public PropertyEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

}
