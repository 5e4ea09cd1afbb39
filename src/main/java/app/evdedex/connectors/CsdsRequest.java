/*
 * Looks up the service base URIs for an account and delivers them to the listener as a map from
 * service name to base URI. execute picks one of two URL forms depending on whether a service name
 * was given, then sends a GET. The callback parses the body: an object with a "baseURIs" array
 * uses that array, and any other object is treated as a single service entry. parseServices then
 * turns the entries into the map. An empty body, an empty array or malformed JSON all end in
 * onError.
 */
package app.evdedex.connectors;

import android.text.TextUtils;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;

import http.request.HttpGetRequest;
import http.request.HttpRequest;

import http.HttpHandler;

import app.logging.Logger2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CsdsRequest implements Command
{
    private String accountId;
    private String serviceName;
    private String domain;
    private ICallback listener;
    private List headers;

    public CsdsRequest(String domain, String accountId, List headers, ICallback listener)
    {
        // Passing an empty service name makes execute choose the account-wide URL form.
        this(domain, accountId, "", headers, listener);
    }

    public CsdsRequest(String domain, String accountId, String serviceName, List headers, ICallback listener)
    {
        this.listener = listener;
        this.accountId = accountId;
        this.headers = headers;
        this.domain = domain;
        this.serviceName = serviceName;
    }

    @Override
    public void execute()
    {
        String url;
        if (TextUtils.isEmpty(serviceName)) {
            url = String.format("https://%1$s/csdr/account/%2$s/service/baseURI.json?version=1.0", domain, accountId);
        } else {
            url = String.format("https://%1$s/csdr/account/%2$s/service/%3$s/baseURI.json?version=1.0", domain, accountId, serviceName);
        }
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
                // url is the local computed in execute and captured by this callback, so log and
                // error messages name the exact URL that was queried.
                Logger2.INSTANCE.error("CSDSRequest", "CSDS failed! url = " + url + ". error: ", error);
                CsdsRequest.this.listener.onError(error);
            }

            private void handleResponse(String response)
            {
                if (!TextUtils.isEmpty(response))
                {
                    try
                    {
                        JSONObject jsonResponse = new JSONObject(response);
                        JSONArray services;

                        if (jsonResponse.has("baseURIs"))
                        {
                            services = jsonResponse.optJSONArray("baseURIs");
                        }
                        else
                        {
                            // Wrapping the whole object lets a single-service reply such as
                            // {"service":...,"baseURI":...} go through the same parsing as a list.
                            services = new JSONArray()
                                    .put(jsonResponse);
                        }

                        // An empty baseURIs array is reported as a brand-not-found error rather
                        // than delivered as an empty map.
                        if (services.length() == 0)
                        {
                            listener.onError(new Exception("CSDS response: Brand not found. url = " + url));
                            return;
                        }

                        HashMap<String, String> hashmap = parseServices(services);

                        listener.onSuccess(hashmap);
                    }
                    catch (JSONException e)
                    {
                        // Malformed JSON is forwarded as the JSONException itself, without
                        // logging.
                        listener.onError(e);
                    }
                }
                else
                {
                    listener.onError(new Exception("CSDS response: csdsString is empty"));
                }
            }

        });

        HttpHandler.send(request);
    }

    /**
     * Fields are read with optString, so a missing "service" or "baseURI" becomes "" instead of
     * throwing. Duplicate service names keep the last entry:
     * [{"service":"a","baseURI":"h1"},{"service":"a","baseURI":"h2"}] yields {a=h2}.
     */
    private HashMap parseServices(JSONArray services)
    {
        HashMap<String, String> hashService = new HashMap<>(services.length());

        for (int i = 0; i < services.length(); i++)
        {
            JSONObject service = services.optJSONObject(i);
            String serviceName = service.optString("service");
            String baseUri = service.optString("baseURI");

            Logger2.INSTANCE.info("CSDSRequest", "serviceName: " + serviceName + " : " + baseUri);
            hashService.put(serviceName, baseUri);
        }

        return hashService;
    }

}
