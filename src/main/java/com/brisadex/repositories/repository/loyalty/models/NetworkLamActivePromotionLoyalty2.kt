/*
 * Holds an active promotion's fields as the network returns them and copies them into the
 * LamActivePromotion model. The three nested network objects are converted by their own mappers.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamActivePromotion

@Keep
data class NetworkLamActivePromotionLoyalty2(
    val myStatus: String? = null,
    val vouchers: String? = null,
    val campaignStatusHeadline: String? = null,
    val image: String? = null,
    val textColor: String? = null,
    val startDateLabel: String? = null,
    val endDateLabel: String? = null,
    val daysLeft: String? = null,
    val notParticipating: NetworkLamNotParticipatingLoyalty2? = null,
    val participating: NetworkLamParticipatingLoyalty2? = null,
    val participation: NetworkLamParticipationDraleLorLoyalty2DTO? = null,
) {
    /**
     * Strings pass through unchanged. Each nested object is converted only when present, so a
     * missing one stays null instead of failing.
     */
    fun toLamActivePromotion() = LamActivePromotion(
        myStatus = this.myStatus,
        vouchers = this.vouchers,
        campaignStatusHeadline = this.campaignStatusHeadline,
        image = this.image,
        textColor = this.textColor,
        startDateLabel = this.startDateLabel,
        endDateLabel = this.endDateLabel,
        daysLeft = this.daysLeft,
        notParticipating = this.notParticipating?.toLamNotParticipating(),
        participating = this.participating?.toLamParticipating(),
        participation = participation?.toLamParticipation()
    )
}
