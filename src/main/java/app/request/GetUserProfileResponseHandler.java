/*
 * Turns a profile reply into stored user data and, for agents, may show agent details for the
 * related conversation. It reads the request's user type, brand id, conversation id and agent id,
 * and saves the profile to both the chat store and the user store. Only for the AGENT type does it
 * then query a conversation snapshot and reload that conversation.
 */
package app.request;

import parser.ResponseParser;
import app.conversation.UserData;
import api.GetUserProfileBody;
import model.DialogState;
import com.evdedex.api.response.model.q_2;
import app.logging.Logger2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GetUserProfileResponseHandler extends ResponseParser {

    final GetUserProfileRequest request;

    GetUserProfileResponseHandler(GetUserProfileRequest request) {
        this.request = request;
    }

    @Override
    public String getResponseName() {
        return "userprofile.GetUserProfileResponse";
    }

    @Override
    protected boolean handle(Object response) {
        return handleResponse((GetUserProfileBody.GetUserProfileResponse) response);
    }

    protected boolean handleResponse(GetUserProfileBody.GetUserProfileResponse response) {
        // The role is set from the request before the profile is wrapped in UserData, so the
        // stored data carries the requested user type rather than whatever the reply held.
        response.getProfile().setRole(request.userType);

        final UserData userData = new UserData(response.getProfile());
        userData.setBrandId(request.brandId);
        request.brand.chatStore.addUserData(userData);
        request.brand.userStore.save(userData);
        if (request.userType == q_2.b_2.AGENT) {
            request.brand.messageRepository.getSnapshot(request.conversationId).onResult(result -> {
                // Check that the agentData is (still) related to the current agent id relevant in this convo
                if (TextUtils.equals(result.getId(), request.agentId) && result.getDialogState() == DialogState.OPEN) {
                    Logger2.INSTANCE.info("GetUserProfile", "onResult: Calling agent details callback");
                    request.brand.showAgentDetails(userData, result.getAgentDetails());
                }

                Logger2.INSTANCE.info("GetUserProfile", "got user details (" + Logger2.INSTANCE.describe(request.agentId) + ") related to conversation: " + request.conversationId);
                // The conversation is reloaded whether or not the agent check above passed.
                request.brand.chatStore.loadConversation(request.conversationId);
            }).execute();
        }
        return true;
    }

    @Override
    protected GetUserProfileBody.GetUserProfileResponse parse(JSONObject msg) throws JSONException {
        return new GetUserProfileBody.GetUserProfileResponse(msg);
    }
}
