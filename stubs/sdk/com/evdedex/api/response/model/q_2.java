// Stand-in for the evdedex messaging SDK's user profile (scrambled q_2; no registry serves the SDK): a participant's names
// and picture as userprofile.GetUserProfileResponse gives them, and the role it is stored under.
package com.evdedex.api.response.model;

import org.json.JSONObject;

public class q_2 {
    /** A participant's role. */
    public enum b_2 {
        CONSUMER,
        AGENT,
        CONTROLLER
    }

    public final String userId;
    public final String firstName;
    public final String lastName;
    public final String nickname;
    public final String pictureUrl;
    private b_2 role;

    public q_2(JSONObject profile) {
        userId = profile.optString("userId");
        firstName = profile.optString("firstName");
        lastName = profile.optString("lastName");
        nickname = profile.optString("nickname");
        pictureUrl = profile.optString("pictureUrl");
    }

    public b_2 getRole() { return role; }

    public void setRole(b_2 role) { this.role = role; }
}
