/*
 * Sends an authenticated GET to a caller-supplied URL and passes the non-empty body string to an
 * optional listener. execute builds the request with a 30000 timeout, a bearer token header and
 * the caller's header list, then sends it through HttpHandler. An anonymous callback routes the
 * HTTP outcome into handleResponse and handleError, which relay results to the listener and turn
 * an empty body into an error. Error logging is skipped for one specific not-found payload, but
 * the listener is still told.
 */
package app.evdedex.connectors;

import android.text.TextUtils;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;

import http.request.HttpGetRequest;
import http.request.HttpRequest;

import data.error.ErrorCode;

import http.HttpHandler;

import app.logging.Logger2;

import java.util.List;

public class BadgeCounterRequest implements Command
{
    private String url;
    private String token;
    private List headers;
    private ICallback listener;

    public BadgeCounterRequest(String url, String token, List headers, ICallback listener)
    {
        this.url = url;
        this.token = token;
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public void execute()
    {
        HttpRequest request = new HttpGetRequest(url);
        request.setTimeout(30000);
        request.addHeader("authorization", "bearer " + token);
        request.setHeaders(headers);
        Logger2.INSTANCE.debug("BadgeCounterRequest", "Pusher url " + url);
        request.setCallback(new ICallback()
        {
            @Override
            public void onSuccess(Object response)
            {
                // The response is cast to String, so a callback that delivered any other object
                // type would throw ClassCastException here.
                handleResponse((String) response);
            }

            @Override
            public void onError(Throwable throwable)
            {
                handleError((Exception) throwable);
            }

            private void handleError(Exception error)
            {
                // A null error skips logging and forwarding and falls through to the generic
                // "request failed" exception, so the listener still receives a non-null error.
                if (error != null)
                {
                    // Only the logging depends on this check: the listener is notified whether or
                    // not the message matches the not-found fragment.
                    if (BadgeCounterRequest.this.isNotNotFound(error.getMessage()))
                    {
                        Logger2.INSTANCE.error("BadgeCounterRequest", ErrorCode.ERR_0000004B, "onError ", error);
                    }

                    if (listener != null)
                    {
                        listener.onError(error);
                        // Returning here keeps the generic fallback below from sending a second
                        // onError for the same failure.
                        return;
                    }
                }

                if (listener != null)
                {
                    listener.onError(new Exception("Error: request failed"));
                }
            }

            private void handleResponse(String response)
            {

                // TextUtils.isEmpty treats null and "" alike, so a missing body is reported as an
                // error rather than a success.
                if (TextUtils.isEmpty(response))
                {
                    if (listener != null)
                    {
                        listener.onError(new Exception("Error: empty response from the server"));
                    }

                }
                else
                {
                    Logger2.INSTANCE.debug("BadgeCounterRequest", "onSuccess " + Logger2.INSTANCE.prettify(response));
                    if (listener != null)
                    {
                        listener.onSuccess(response);
                    }
                }
            }
        });

        HttpHandler.send(request);
    }

    private boolean isNotNotFound(String error)
    {
        // The result is true for a null message or any message lacking the exact fragment. For
        // example, a message containing {"statusCode":500} gives true and is logged, while one
        // containing "statusCode":404,"internalCode":23 gives false. The match has no spaces, so a
        // space after a colon makes it fail.
        return error == null || !error.contains("\"statusCode\":404,\"internalCode\":23");
    }
}
