/*
 * Wraps the optional campaign-over section, and its conversion yields null whenever that inner
 * section is absent.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamCampaignOverOuter(
    val campaignOver: NetworkLamCampaignOver? = null
) {

    fun toLamCampaignOver(): LamCampaignOver? {
        return campaignOver?.toLamCampaignOver()
    }
}
