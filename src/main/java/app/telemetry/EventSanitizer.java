/*
 * Request hook that reads a request's url and type and, for a PostRequest, its body, checking each
 * string against a 250-character bound.
 */
package app.telemetry;

public final class EventSanitizer implements EventCallback {

    @Override
    public final void handle(Request2 request) {
        String str = request.url;
        String.valueOf(request.type);
        if (str.length() > 250) {
            str.substring(0, 250);
        }
        if (request instanceof PostRequest) {
            String str2 = ((PostRequest) request).body;
            if (str2.length() > 250) {
                str2.substring(0, 250);
            }
        }
    }
}
