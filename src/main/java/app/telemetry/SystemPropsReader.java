/*
 * Reads the properties listed in the "systemProps" config and writes each value into a JSON object
 * through DrmPropertyUtils.putField. buildSystemPropsJson returns null when that config is absent.
 * fillProps reads each array element according to its declared type, passing the element's "def"
 * value as the default.
 */
package app.telemetry;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SystemPropsReader {

    public static JSONObject buildSystemPropsJson() {
        JSONObject jSONObject = new JSONObject();
        // Any throwable ends the walk and returns whatever was filled so far.
        try {
            PropertyEntry[] entries = ConfigStore.getEntries("systemProps");
            if (entries == null) {
                return null;
            }
            JSONArray props = ConfigParser.getArrayConfig(entries, "props");
            if (!JsonUtils.isEmptyArray(props)) {
                fillProps(props, jSONObject);
            }
        } catch (Throwable unused) {
        }
        return jSONObject;
    }

    public static void fillProps(JSONArray jSONArray, JSONObject jSONObject) {
        Object obj;
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("name");
                String optString2 = optJSONObject.optString("type");
                // An entry needs a non-empty name, one of the five type names and a
                // DrmPropertyUtils.isValidEntry pass; other entries are skipped and write nothing.
                if (!TextUtils.isEmpty(optString) && ("str".equals(optString2) || "bool".equals(optString2) || "int".equals(optString2) || "long".equals(optString2) || "prop".equals(optString2)) && DrmPropertyUtils.isValidEntry(optJSONObject)) {
                    Object readField = DrmPropertyUtils.readField("def", optString2, optJSONObject);
                    try {
                        // This sentinel matches no branch below and leads to a null value.
                        char typeIndex = '\uffff';
                        // Each hash constant is paired with an equals check on one type name, so a
                        // hash collision cannot select the wrong branch.
                        int hashCode = optString2.hashCode();
                        if (hashCode != 104431) {
                            if (hashCode != 114225) {
                                if (hashCode != 3029738) {
                                    if (hashCode != 3327612) {
                                        if (hashCode == 3449699 && optString2.equals("prop")) {
                                            typeIndex = 4;
                                        }
                                    } else if (optString2.equals("long")) {
                                        typeIndex = 3;
                                    }
                                } else if (optString2.equals("bool")) {
                                    typeIndex = 1;
                                }
                            } else if (optString2.equals("str")) {
                                typeIndex = 0;
                            }
                        } else if (optString2.equals("int")) {
                            typeIndex = 2;
                        }

                        if (typeIndex == 0) {
                            obj = SystemPropertyReader.getStringProperty(optString, DrmPropertyUtils.toStringValue(readField));
                        } else if (typeIndex == 1) {
                            // The default is false when "def" is not a Boolean.
                            obj = SystemPropertyReader.getBooleanProperty(optString, readField instanceof Boolean ? ((Boolean) readField).booleanValue() : false);
                        } else if (typeIndex == 2) {
                            // Example: with "def" 5, getInt(name, 5) is called by reflection; when
                            // "def" is not an Integer, the default is -1.
                            int intValue = readField instanceof Integer ? ((Integer) readField).intValue() : -1;
                            try {
                                Class<?> cls = Class.forName("android.os.SystemProperties");
                                // getInt is static, so the receiver passed to invoke is ignored;
                                // any reflection failure or non-Integer result keeps the default.
                                Object invoke = cls.getMethod("getInt", new Class[]{String.class, Integer.TYPE}).invoke(cls, new Object[]{optString, Integer.valueOf(intValue)});
                                if (invoke instanceof Integer) {
                                    intValue = ((Integer) invoke).intValue();
                                }
                            } catch (Throwable unused) {
                            }
                            obj = Integer.valueOf(intValue);
                        } else if (typeIndex == 3) {
                            obj = SystemPropertyReader.getLongProperty(optString, readField instanceof Long ? ((Long) readField).longValue() : -1);
                        } else if (typeIndex == 4) {
                            // This type reads a Java system property through System.getProperty,
                            // not an Android system property.
                            obj = System.getProperty(optString, DrmPropertyUtils.toStringValue(readField));
                        } else {
                            obj = null;
                        }
                    } catch (Throwable unused2) {
                        // A failure still writes the entry, with a null value.
                        obj = null;
                    }
                    DrmPropertyUtils.putField(optString, obj, optString2, null, optJSONObject, jSONObject);
                }
            }
        }
    }
}
