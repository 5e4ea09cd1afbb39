/*
 * Holds what is shown after a campaign ends: an expiry Date, a visibility Number and three texts,
 * all nullable.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class LamCampaignOver(
    val campaignOverExpiryDate: Date?,
    val visibilityAfterCampaign: Number?,
    val campaignOverImage : String? ,
    val campaignOverHeadline: String?,
    val campaignOverCopyText: String?,
)
