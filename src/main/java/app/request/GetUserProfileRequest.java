/*
 * Fetches a user profile by agent id and passes the reply to GetUserProfileResponseHandler, which
 * reads this object's package-private fields. The conversation id and agent id start as empty
 * strings and are not set by the constructor. Only agentId goes into the body, while the handler
 * uses both.
 */
package app.request;

import parser.ResponseParser;
import api.GetUserProfileBody;
import api.Request;
import com.evdedex.api.response.model.q_2;
import messaging.ConversationController;

public class GetUserProfileRequest extends Request {
    final ConversationController brand;
    final String brandId;
    String conversationId = "";
    q_2.b_2 userType;
    String agentId = "";

    public GetUserProfileRequest(ConversationController brand, String brandId, q_2.b_2 userType) {
        super(brand.brandRepository.findBrand(brandId));
        this.brand = brand;
        this.brandId = brandId;
        this.userType = userType;
    }

    @Override
    protected String buildBody() {
        return new GetUserProfileBody(agentId).wrap(getRequestId());
    }

    @Override
    protected String getRequestName() {
        return "GetUserProfile";
    }

    @Override
    protected ResponseParser createResponseParser() {
        return new GetUserProfileResponseHandler(this);
    }
}
