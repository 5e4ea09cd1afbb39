/*
 * Unregisters a device from the pusher by POSTing appId, lpid, platform and a softDelete flag. It
 * builds on PushRequest with no push token or extra id. An optional user type, set through
 * withUserType before execute, decides together with the auth type whether the deletion is soft.
 * Both a normal non-empty reply and a "Token not found" failure map to onSuccess(null), so callers
 * see an already-absent registration as success.
 */
package app.evdedex.connectors;

import android.text.TextUtils;

import com.evdedex.infra.UserType;

import data.error.ErrorCode;

import app.logging.Logger2;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import auth.AuthType2;

public class UnregisterPushRequest extends PushRequest
{
    /**
     * Stays null until withUserType is called, and a null value makes softDelete false.
     */
    private UserType userType;

    public UnregisterPushRequest(String pusherUrl,
                                 String lpid,
                                 String appId,
                                 String platform,
                                 String authType,
                                 List headers)
    {
        // The push token and extra id are passed as null because the unregister payload uses
        // neither.
        super(pusherUrl, lpid, appId, null, null, platform, authType, headers);
    }

    @Override
    protected JSONObject buildPayload()
    {
        JSONObject pusherJson = new JSONObject();
        try
        {
            pusherJson.put("appId", appId);
            pusherJson.put("lpid", lpid);
            pusherJson.put("platform", platform);

            // soft delete only for agents with AUTH auth type
            boolean shouldSoftDelete = (userType == UserType.AGENT) && (Objects.equals(authType, AuthType2.AUTH.name()));

            pusherJson.put("softDelete", shouldSoftDelete);
        } catch (JSONException e) {}

        return pusherJson;
    }

    @Override
    public void handleError(Exception error)
    {
        // A null error is not passed on: the listener is not called at all.
        if (error != null)
        {
            Logger2.INSTANCE.warn("UnregisterPushRequest", "onError ", error);
            if (listener != null)
            {
                // Any message containing "Token not found" is treated as already unregistered and
                // reported as success.
                if (error.getMessage() != null && error.getMessage().contains("Token not found"))
                {
                    Logger2.INSTANCE.info("UnregisterPushRequest", "handleError: token not found on pusher. Return success");
                    listener.onSuccess(null);
                }
                else
                {
                    // The original error is kept as the cause behind a fixed message.
                    listener.onError(new Exception("Failed to unregister to pusher. response message = ", error));
                }
            }
        }
    }

    @Override
    public void handleResponse(String response)
    {
        // An empty reply is logged and reported to the listener as an error.
        if (!TextUtils.isEmpty(response))
        {

            // The body is only logged; the listener receives null, not the response.
            Logger2.INSTANCE.info("UnregisterPushRequest", "onSuccess " + (response));

            if (listener != null)
            {
                listener.onSuccess(null);
            }
        }
        else
        {
            Logger2.INSTANCE.warn("UnregisterPushRequest",
                    ErrorCode.ERR_0000004D,
                    "Unregister pusher with empty response");
            if (listener != null)
            {
                listener.onError(new Exception("Unregister pusher with empty response"));
            }
        }
    }

    /**
     * Must be called before execute, because buildPayload reads userType. It returns the subclass
     * type, so it can be chained before withListener.
     */
    public UnregisterPushRequest withUserType(UserType userType)
    {
        this.userType = userType;
        return this;
    }
}
