/*
 * Maps the network's campaign-over section into LamCampaignOver. Only the expiry date is
 * transformed, from text into a date; the other fields pass through unchanged.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import de.renrifen.mad.core.extensions.toDate

@Keep
data class NetworkLamCampaignOver(
    val campaignOverExpiryDate: String? = null,
    val visibilityAfterCampaign: Number? = null,
    val campaignOverImage: String? = null,
    val campaignOverHeadline: String? = null,
    val campaignOverCopyText: String? = null
) {

    /**
     * A null expiry string stays null. Otherwise it is parsed as year-month-day, a literal T, then
     * 24-hour time with seconds and no time zone.
     */
    fun toLamCampaignOver(): LamCampaignOver {
        return LamCampaignOver(
            campaignOverExpiryDate = campaignOverExpiryDate?.toDate("yyyy-MM-dd'T'HH:mm:ss"),
            visibilityAfterCampaign = visibilityAfterCampaign,
            campaignOverImage = campaignOverImage,
            campaignOverHeadline = campaignOverHeadline,
            campaignOverCopyText = campaignOverCopyText
        )
    }
}
