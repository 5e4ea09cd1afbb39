/*
 * Fetches the account-properties settings for an account on a domain over GET and passes the raw
 * response string to the listener. execute builds the URL, applies a 30000 timeout and the
 * caller's headers, and registers a callback that routes into handleResponse and handleError. A
 * non-empty body is forwarded unparsed. An empty body or a transport failure becomes onError, and
 * each case is logged first.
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

public class SiteSettingsRequest implements Command
{
    private String accountId;
    private String domain;
    private ICallback listener;
    private List headers;

    public SiteSettingsRequest(String domain, String accountId, List headers, ICallback listener)
    {
        this.domain = domain;
        this.listener = listener;
        this.accountId = accountId;
        this.headers = headers;

    }

    @Override
    public void execute()
    {
        String url = String.format("https://%s/api/account/%s/configuration/setting/accountproperties", domain, accountId);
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
                Logger2.INSTANCE.warn("SiteSettingsRequest", "Exception: ", error);
                // The listener is used without a null check on both paths, so it must be non-null
                // when the request runs.
                listener.onError(error);
            }

            private void handleResponse(String response)
            {
                // A null or empty body is logged with its error code and reported as an error.
                if (!TextUtils.isEmpty(response))
                {
                    Logger2.INSTANCE.info("SiteSettingsRequest", "siteSettingsRequest - onCompleted " + response);
                    listener.onSuccess(response);
                }
                else
                {
                    Logger2.INSTANCE.warn("SiteSettingsRequest",
                            ErrorCode.ERR_0000004C,
                            "onSuccess: site settings string is empty");
                    listener.onError(new Exception("site settings string is empty"));
                }
            }
        });
        HttpHandler.send(request);

    }

}
