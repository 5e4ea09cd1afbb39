// Stand-in for the evdedex messaging SDK's plain reply of a socket request (no registry serves the SDK).
package api;

import org.json.JSONObject;

/** A reply frame's status code and its body as text. */
public class StringResponse {
    public int statusCode;
    private final String message;

    public StringResponse(JSONObject msg) {
        statusCode = msg.optInt("code");
        message = String.valueOf(msg.opt("body"));
    }

    public String getMessage() { return message; }

    @Override
    public String toString() { return statusCode + " " + message; }
}
