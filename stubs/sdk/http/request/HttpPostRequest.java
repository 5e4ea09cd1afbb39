// Stand-in for the evdedex messaging SDK's HTTP POST request (no registry serves the SDK).
package http.request;

public class HttpPostRequest extends HttpRequest {
    public HttpPostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() { return "POST"; }
}
