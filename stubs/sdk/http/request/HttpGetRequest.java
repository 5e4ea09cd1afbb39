// Stand-in for the evdedex messaging SDK's HTTP GET request (no registry serves the SDK).
package http.request;

public class HttpGetRequest extends HttpRequest {
    public HttpGetRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() { return "GET"; }
}
