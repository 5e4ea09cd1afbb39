/*
 * Base for push-service commands that POST a JSON payload to a pusher URL. Subclasses build the
 * body in buildPayload and interpret the outcome in handleResponse and handleError. The anonymous
 * callback calls those two methods directly, with the response cast to String and the failure cast
 * to Exception. The listener is set through the chainable withListener and may stay null, so
 * subclasses must check it before use. Identifiers that subclasses read are kept in
 * package-private fields.
 */
package app.evdedex.connectors;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;

import http.body.JsonBody;

import http.request.HttpPostRequest;

import http.HttpHandler;

import app.logging.Logger2;

import java.util.List;

import org.json.JSONObject;

public abstract class PushRequest implements Command
{
    private String pusherUrl;
    private String pushToken;
    protected ICallback listener;
    String lpid;
    String appId;
    private String extraId;
    String platform;
    String authType;
    private String defaultId = "12345678";
    private List headers;

    public PushRequest(String pusherUrl, String lpid, String appId, String pushToken, String extraId, String platform, String authType, List headers)
    {
        this.pusherUrl = pusherUrl;
        this.pushToken = pushToken;
        this.lpid = lpid;
        this.appId = appId;
        this.extraId = extraId;
        this.platform = platform;
        this.authType = authType;
        this.headers = headers;
    }

    /**
     * Called at the start of each execute, so any state a subclass sets after construction is
     * included as long as it is set before execute runs.
     */
    protected abstract JSONObject buildPayload();

    /**
     * Returns this for chaining. Because the declared return type is PushRequest, any
     * subclass-specific chained setter must be called before this one.
     */
    public PushRequest withListener(ICallback listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    public void execute()
    {
        JSONObject pusherJson = buildPayload();

        HttpPostRequest request = new HttpPostRequest(pusherUrl);
        JsonBody body = new JsonBody(pusherJson);
        request.setBody(body);
        // No timeout is set on this POST; the caller's header list is applied as given.
        request.setHeaders(headers);
        Logger2.INSTANCE.debug("PushRequest", "Pusher url " + pusherUrl);
        Logger2.INSTANCE.info("PushRequest", "pusherJson " + pusherJson.toString());
        Logger2.INSTANCE.info("PushRequest", "pusherJson body " + body.toString());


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

        });

        HttpHandler.send(request);
    }

    /**
     * Receives the failure cast from Throwable, so a failure that is not an Exception would throw
     * ClassCastException in the callback.
     */
    public abstract void handleError(Exception error);

    public abstract void handleResponse(String response);
}
