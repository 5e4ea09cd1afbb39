// Stand-in for the evdedex messaging SDK's reply to an upload/download URL request (no registry serves the SDK).
package api;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenerateUrl {
    private GenerateUrl() {}

    /** Where the file goes (relativePath on the file host) and the signed query that grants it. */
    public static class Data {
        public final String relativePath;
        public final String tempUrlSig;
        public final String tempUrlExpires;

        Data(JSONObject body) {
            relativePath = body.isNull("relativePath") ? null : body.optString("relativePath");
            JSONObject query = body.optJSONObject("queryParams");
            tempUrlSig = query == null ? null : query.optString("temp_url_sig");
            tempUrlExpires = query == null ? null : query.optString("temp_url_expires");
        }
    }

    public static class GenerateUrlResponse {
        private final Data data;

        public GenerateUrlResponse(JSONObject msg) throws JSONException {
            data = new Data(msg.getJSONObject("body"));
        }

        public Data getData() { return data; }
    }
}
