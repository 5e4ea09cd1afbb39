/*
 * Describes the active-promotion view: status, vouchers, headline, image, colour, date labels and
 * days left, all as nullable strings, plus three nested participation models.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamActivePromotion(
    val myStatus: String?,
    val vouchers: String?,
    val campaignStatusHeadline: String?,
    val image: String?,
    val textColor: String?,
    val startDateLabel: String?,
    val endDateLabel: String?,
    val daysLeft: String?,
    val notParticipating: LamNotParticipating?,
    val participating: LamParticipating?,
    val participation: LamParticipation?,
)
