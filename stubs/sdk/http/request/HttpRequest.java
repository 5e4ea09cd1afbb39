// Stand-in for the evdedex messaging SDK's HTTP request (no registry serves the SDK).
package http.request;

import com.evdedex.infra.ICallback;

import http.body.JsonBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A request HttpHandler sends: GET without a body, POST with one; the callback gets the reply text. */
public class HttpRequest {
    private final String url;
    private int timeout = 30000;
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();
    private ICallback<String, ? extends Throwable> callback;
    private JsonBody body;
    private List<?> connectors;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }

    public String getMethod() { return body == null ? "GET" : "POST"; }

    public int getTimeout() { return timeout; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public void addHeader(String name, String value) {
        headers.add(new java.util.AbstractMap.SimpleEntry<>(name, value));
    }

    /** Adds the given headers (entries of name and value); null adds none. */
    @SuppressWarnings("unchecked")
    public void setHeaders(List list) {
        if (list != null) headers.addAll((List<Map.Entry<String, String>>) list);
    }

    public List<Map.Entry<String, String>> getHeaders() { return headers; }

    public ICallback<String, ? extends Throwable> getCallback() { return callback; }

    public void setCallback(ICallback<String, ? extends Throwable> callback) { this.callback = callback; }

    public JsonBody getBody() { return body; }

    public void setBody(JsonBody body) { this.body = body; }

    /** The account's connector configuration the request is made for. */
    public void setConnectors(List<?> connectors) { this.connectors = connectors; }

    public List<?> getConnectors() { return connectors; }
}
