// Stand-in for the evdedex messaging SDK's request body of a new conversation (no registry serves the SDK).
package api;

import com.evdedex.infra.CampaignInfo;
import model.Visibility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** Asks for a conversation with the brand, for the engagement (campaignInfo) it was opened from. */
public class NewConversationBody {
    public final String campaignKey;
    public final Visibility visibility;
    public final String brandId;
    public final String skillId;
    public final CampaignInfo campaignInfo;
    public final String clientTag = UUID.randomUUID().toString();
    public String conversationKey;

    public NewConversationBody(String campaignKey, Visibility visibility, String brandId, String skillId, CampaignInfo campaignInfo) {
        this.campaignKey = campaignKey;
        this.visibility = visibility;
        this.brandId = brandId;
        this.skillId = skillId;
        this.campaignInfo = campaignInfo;
    }

    public String wrap(long requestId) {
        conversationKey = UUID.randomUUID().toString();
        try {
            JSONObject body = new JSONObject().put("brandId", brandId).put("ttrDefName", visibility.name())
                    .put("conversationKey", conversationKey).put("clientTag", clientTag);
            if (skillId != null && !skillId.isEmpty()) body.put("skillId", skillId);
            if (campaignInfo != null) {
                body.put("campaignInfo", new JSONObject().put("campaignId", campaignInfo.getCampaignId())
                        .put("engagementId", campaignInfo.getEngagementId()));
            }
            return network.Request.frame(requestId, "cm.ConsumerRequestConversation", body);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
