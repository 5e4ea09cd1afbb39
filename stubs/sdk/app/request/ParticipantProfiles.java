// Stand-in for the evdedex messaging SDK's participant-profile requests (no registry serves the SDK): asks the
// conversation service for a participant's profile with the first commit's GetUserProfileRequest, which stores it.
package app.request;

import com.evdedex.api.response.model.q_2;

import core.EventBus;
import messaging.ConversationController;

public final class ParticipantProfiles {
    private ParticipantProfiles() {}

    public static void fetch(ConversationController controller, String brandId, String conversationId, String userId, q_2.b_2 role) {
        GetUserProfileRequest request = new GetUserProfileRequest(controller, brandId, role);
        request.conversationId = conversationId;
        request.agentId = userId;
        EventBus.getInstance().post(request);
    }
}
