// Stand-in for the evdedex messaging SDK's campaign manager (no registry serves the SDK): the engagement
// the current conversation is opened for.
package conversation;

import com.evdedex.infra.CampaignInfo;

public class CampaignManager {
    private volatile CampaignInfo campaignInfo;

    public CampaignInfo getCampaignInfo() { return campaignInfo; }

    public void setCampaignInfo(CampaignInfo campaignInfo) { this.campaignInfo = campaignInfo; }
}
