package campaign

import android.app.Activity
import region.country.Country

/**
 * Opens a home teaser's live-shopping campaign: uri is the video event, campaignId the campaign
 * it belongs to, country picks the live-shopping region.
 */
interface CampaignHandler {
    fun handleCampaign(activity: Activity, country: Country, uri: String, campaignId: String)
}
