// Stand-in for the evdedex messaging SDK's JSON request body (no registry serves the SDK).
package http.body;

import org.json.JSONObject;

/** A JSON object sent as the body of an HTTP request. */
public class JsonBody {
    private final JSONObject json;

    public JsonBody(JSONObject json) {
        this.json = json;
    }

    public String getContentType() {
        return "application/json";
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
