package playback

import android.app.Activity
import campaign.CampaignHandler
import kotlinx.coroutines.flow.SharedFlow
import playback.events.PlayerEvent2
import region.country.Country

/**
 * The live-shopping player service: opens a live event and republishes the player's events with the
 * opened video id. A home teaser's campaign is opened by playing its live event.
 */
interface VideoPlayer : CampaignHandler {
    val state: Modifier
    val eventFlow: SharedFlow<PlayerEvent2>

    fun open(activity: Activity, country: Country, videoId: String, campaignId: String)

    override fun handleCampaign(activity: Activity, country: Country, uri: String, campaignId: String) =
        open(activity, country, uri, campaignId)
}
