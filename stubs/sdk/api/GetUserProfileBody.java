// Stand-in for the evdedex messaging SDK's request body for a participant's profile and its reply (no registry serves the SDK).
package api;

import com.evdedex.api.response.model.q_2;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserProfileBody {
    private final String userId;

    public GetUserProfileBody(String userId) {
        this.userId = userId;
    }

    public String wrap(long requestId) {
        try {
            return network.Request.frame(requestId, "userprofile.GetUserProfile", new JSONObject().put("userId", userId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply frame of userprofile.GetUserProfile: the profile in its body. */
    public static class GetUserProfileResponse {
        private final q_2 profile;

        public GetUserProfileResponse(JSONObject msg) throws JSONException {
            profile = new q_2(msg.getJSONObject("body"));
        }

        public q_2 getProfile() { return profile; }
    }
}
