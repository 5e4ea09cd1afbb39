/*
 * Builds a JSON object reporting, for each feature listed in the "sysFeatures" config, whether the
 * device's PackageManager has it. Returns null when that config is absent, and returns an object
 * holding whatever was collected so far when anything throws.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SystemFeatures {

    public static JSONObject buildSysFeaturesJson(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            PropertyEntry[] entries = ConfigStore.getEntries("sysFeatures");
            if (entries == null) {
                return null;
            }
            JSONArray features = ConfigParser.getArrayConfig(entries, "features");
            if (!JsonUtils.isEmptyArray(features)) {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    for (int i = 0; i < features.length(); i++) {
                        JSONObject optJSONObject = features.optJSONObject(i);
                        if (optJSONObject != null) {
                            String optString = optJSONObject.optString("name");
                            if (!JsonUtils.isNullOrEmpty(optString) && DrmPropertyUtils.isValidEntry(optJSONObject)) {
                                // A "ver" of 0 or more asks for that feature version; a missing
                                // "ver" defaults to -1 and asks for the feature alone.
                                int optInt = optJSONObject.optInt("ver", -1);
                                Boolean bool = null;
                                try {
                                    bool = optInt >= 0 ? packageManager.hasSystemFeature(optString, optInt) : packageManager.hasSystemFeature(optString);
                                } catch (Throwable unused) {
                                }
                                // A failed lookup still writes the entry, with a null value.
                                DrmPropertyUtils.putField(optString, bool, "bool", null, optJSONObject, jSONObject);
                            }
                        }
                    }
                }
            }
        } catch (Throwable unused2) {
        }
        return jSONObject;
    }
}
