/*
 * Event of type "app/track" carrying an AnalyticsEvent type and optional track info text, stamped
 * with its creation time. buildData consults the remote "app/track" feature: keys it lists with a
 * value that is not a server error are left out, and an overridden feature empties the data.
 * toJson wraps the data in a type/data envelope.
 */
package app.telemetry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import model.AnalyticsEvent;

public final class TrackEvent implements TelemetryEvent {
    public final long timestamp;
    public final JSONObject trackInfo;
    public final AnalyticsEvent trackType;
    public final String trackInfoText;
    public TrackEvent(long time, AnalyticsEvent analyticsEvent) {
        trackInfoText = null;
        trackInfo = null;
        timestamp = time;
        trackType = analyticsEvent;
    }


    public TrackEvent(long time, AnalyticsEvent analyticsEvent, String trackInfo) {
        timestamp = time;
        trackType = analyticsEvent;
        trackInfoText = trackInfo;
        this.trackInfo = null;
    }

    @Override
    public final JSONObject buildData() {
        JSONObject jSONObject = new JSONObject();
        try {
            FeatureFlag feature = ConfigStore.getFeature("app/track");
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            if (feature != null) {
                String type = feature.getType();
                // Only a feature of type "event", in any case, excludes keys; a null type throws
                // and yields empty data.
                if (type.equalsIgnoreCase("event")) {
                    for (PropertyEntry entry : feature.getEntries()) {
                        // Keys whose value ConfigParser.isServerError rejects are excluded from
                        // the output.
                        if (ConfigParser.isServerError(entry.getValue())) {
                            arrayList2.add(entry.getKey());
                        } else {
                            arrayList.add(entry.getKey());
                        }
                    }
                }
            }
            if (feature == null || !feature.isOverridden()) {
                if (!arrayList.contains("trackInfo")) {
                    JSONObject jsonInfo = trackInfo;
                    // trackInfo is written only when exactly one of the JSON and text forms is
                    // set; with both set or neither set, the key is absent.
                    if (jsonInfo == null || trackInfoText != null) {
                        if (jsonInfo == null) {
                            String str = trackInfoText;
                            if (str != null) {
                                jSONObject.put("trackInfo", (Object) str);
                            }
                        }
                    } else {
                        jSONObject.put("trackInfo", (Object) jsonInfo);
                    }
                }
                if (!arrayList.contains("trackType")) {
                    jSONObject.put("trackType", (Object) trackType);
                }
                // unique_ids is added only for ACCOUNT_ID_ADDED events.
                if (!arrayList.contains("unique_ids") && trackType == AnalyticsEvent.ACCOUNT_ID_ADDED) {
                    jSONObject.put("unique_ids", (Object) UniqueIdProvider.getIds());
                }
            }
        } catch (Throwable unused) {
        }
        // After any throwable, the fields written up to that point are returned.
        return jSONObject;
    }


    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", (Object) getEventType());
            jSONObject.put("data", (Object) buildData());
        } catch (JSONException e) {
            TrackEvent.class.toString();
        }
        return jSONObject;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getEventType() {
        return "app/track";
    }

}
