package app.evdedex.connectors;

import android.text.TextUtils;

import app.messages.MessageCounter;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;

import http.request.HttpGetRequest;
import http.request.HttpRequest;

import http.HttpHandler;

import app.logging.Logger2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the LPTag settings into a MessageCounter. Nearly every outcome is reported as success, so
 * a failed lookup only leaves automation off.
 */
public class LptagRequest implements Command
{
    private ICallback listener;
    private String accountId;
    private String domain;
    private List headers;

    public LptagRequest(String domain, String accountId, List headers, ICallback listener)
    {
        this.listener = listener;
        this.accountId = accountId;
        this.domain = domain;
        this.headers = headers;

    }

    @Override
    public void execute()
    {
        String url = String.format("https://%1$s/lptag/api/account/%2$s/configuration/applications/taglets/?v=2.0&scp=mb", domain, accountId);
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

            /**
             * Build MessageCounter model with default values automation = false.
             * If certificate is not valid - return error to do retry
             * @param error exception thrown
             */
            private void handleError(Exception error)
            {
                Logger2.INSTANCE.error("LptagRequest",
                        "LPTag failed! Received error. AutoMessage is Off. Return success",
                        error);

                // Only a certificate failure is passed on as an error, so the caller can retry.
                // Every other failure yields a default MessageCounter as success.
                if (error instanceof SSLPeerUnverifiedException)
                {
                    listener.onError(error);
                }
                else
                {
                    listener.onSuccess(new MessageCounter());
                }
            }

            /**
             * What can be in response?
             * 1. We received Features json. Automation is read from it
             * 2. We received Retry json. Timeout and retries are read from it, automation is off
             * 3. We received empty message. Automation is off
             * @param response LPTag response
             */
            private void handleResponse(String response)
            {
                Logger2.INSTANCE.info("LptagRequest", "onSuccess: received response: " + response);
                MessageCounter counter = new MessageCounter();

                if (!TextUtils.isEmpty(response))
                {
                    JSONObject mainObject = null;
                    try
                    {
                        mainObject = new JSONObject(response);
                        JSONObject features = mainObject.optJSONObject("features");

                        // Features take precedence: retry is read only when no features object is
                        // present. With neither object, the default counter is returned.
                        if (features == null)
                        {
                            JSONObject retry = mainObject.optJSONObject("retry");

                            if (retry != null)
                            {
                                Logger2.INSTANCE.info("LptagRequest", "onSuccess: Received Retry json. Parse and return");
                                applyRetry(counter, retry);
                            }
                            listener.onSuccess(counter);
                        }
                        else
                        {
                            Logger2.INSTANCE.info("LptagRequest", "onSuccess: Received Features json. Parse and return");
                            applyFeatures(counter, features);
                            listener.onSuccess(counter);
                        }
                    }
                    catch (JSONException e)
                    {
                        // Malformed JSON is handled like an empty reply: automation stays off and
                        // success is reported.
                        Logger2.INSTANCE.error("LptagRequest", "Error parsing LPTag data. AutoMessage is Off. Return success", e);
                        listener.onSuccess(counter);
                    }

                }
                else
                {
                    Logger2.INSTANCE.warn("LptagRequest", "LPTag failed! lptagString is empty. AutoMessage is Off. Return success");
                    listener.onSuccess(counter);
                }
            }

        });

        HttpHandler.send(request);
    }

    /**
     * Apply the retry values received from LPTag, automation stays off
     * @param counter MessageCounter
     * @param retry retry json
     */
    private void applyRetry(MessageCounter counter, JSONObject retry)
    {
        // Retry values go into the count fields: timeout into the unread count and maxRetries into
        // the total count. A missing key gives 0. Example: {"timeout":5,"maxRetries":3} sets
        // unread to 5 and total to 3.
        counter.setUnreadCount(retry.optInt("timeout", 0));
        counter.setTotalCount(retry.optInt("maxRetries", 0));
        counter.setEnabled(false);
    }

    /**
     * Apply automation setting. since we received Features obj from LPTag, then there is no retry needed
     * @param counter MessageCounter
     * @param features features json
     */
    private void applyFeatures(MessageCounter counter, JSONObject features)
    {
        // A missing key gives false. Both counts are reset to 0 because no retry is needed.
        counter.setEnabled(features.optBoolean("Messaging.Auto_Messages"));
        counter.setUnreadCount(0);
        counter.setTotalCount(0);
    }
}
