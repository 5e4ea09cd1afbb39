/*
 * Fetches a per-domain Android configuration JSON document over GET and passes the raw string to
 * the listener without parsing it. execute builds the URL, applies a 30000 timeout and the
 * caller's headers, and registers a callback that routes results into handleResponse and
 * handleError. An empty body becomes an error, and both failure paths are logged before the
 * listener is told.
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

public class ConfigurationRequest implements Command
{
    private ICallback listener;
    private String domain;
    private List headers;

    public ConfigurationRequest(String domain, List headers, ICallback listener)
    {
        this.domain= domain;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public void execute()
    {
        String url = String.format("https://%s/mobile/configuration/androidConfig.json", domain);
        HttpRequest request = new HttpGetRequest(url);
        request.setTimeout(30000);
        request.setHeaders(headers);

        request.setCallback(new ICallback()
        {
            @Override
            public void onSuccess(Object response)
            {
                handleResponse((String) response);
            }

            @Override
            public void onError(Throwable throwable)
            {
                handleError((Exception) throwable);
            }

            private void handleError(Exception error)
            {
                Logger2.INSTANCE.warn("ConfigurationRequest", "Exception: ", error);
                // The listener is used without a null check here and in handleResponse, so the
                // constructor must receive a non-null listener.
                listener.onError(error);
            }

            private void handleResponse(String response)
            {
                // A null or empty body is logged with its error code and reported through onError.
                // Any other body is forwarded as the unparsed string.
                if (!TextUtils.isEmpty(response))
                {
                    Logger2.INSTANCE.info("ConfigurationRequest", "configurationRequest - onCompleted " + response);
                    listener.onSuccess(response);
                }
                else
                {
                    Logger2.INSTANCE.warn("ConfigurationRequest",
                            ErrorCode.ERR_0000004E,
                            "onSuccess: configuration string is empty");
                    listener.onError(new Exception("Configuration string is empty"));
                }

            }
        });

        HttpHandler.send(request);

    }
}
