/*
 * Response listener that takes no action on any request or response it receives.
 */
package app.telemetry;

import com.forter.mobile.fortersdk.Response2;

public final class IgnoringEventListener implements ResponseListener {
    @Override
    public void onEvent(Request2 request, Response2 response) {
        String body = request.body;
    }
}
