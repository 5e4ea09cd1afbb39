/*
 * A request with a JSON body, serialized once at construction so later changes to the object are
 * not sent.
 */
package app.telemetry;

import org.json.JSONObject;

public final class PostRequest extends Request2 {
    public final String body;

    public PostRequest(String url, JSONObject data, EventDispatcher.ListenerBroadcast listener) {
        super(2, url, listener);
        body = data.toString();
    }
}
