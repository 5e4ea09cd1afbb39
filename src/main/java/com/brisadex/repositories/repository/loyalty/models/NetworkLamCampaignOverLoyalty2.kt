/*
 * Maps the campaign-over block of a network response to LamCampaignOver. It parses the expiry date
 * string and passes the other fields through.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamCampaignOver
import de.renrifen.mad.core.extensions.toDate

@Keep
data class NetworkLamCampaignOverLoyalty2(
    val campaignOverExpiryDate: String? = null,
    val visibilityAfterCampaign: Number? = null,
    val campaignOverImage: String? = null,
    val campaignOverHeadline: String? = null,
    val campaignOverCopyText: String? = null,
) {
    /**
     * The expiry is read with the pattern yyyy-MM-dd'T'HH:mm:ss, which has no zone or fraction. A
     * null string skips parsing and yields null.
     */
    fun toLamCampaignOver() = LamCampaignOver(
        campaignOverExpiryDate = this.campaignOverExpiryDate?.toDate("yyyy-MM-dd'T'HH:mm:ss"),
        visibilityAfterCampaign = this.visibilityAfterCampaign,
        campaignOverImage = this.campaignOverImage,
        campaignOverHeadline = this.campaignOverHeadline,
        campaignOverCopyText = this.campaignOverCopyText
    )
}
