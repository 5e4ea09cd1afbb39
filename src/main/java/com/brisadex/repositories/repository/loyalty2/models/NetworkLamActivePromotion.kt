/*
 * Holds an active loyalty promotion as decoded from the network and turns it into the
 * LamActivePromotion model. Every field is nullable and defaults to null, so a response missing
 * any key still builds an object. The @Keep annotation stops code shrinking from removing or
 * renaming the class.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamActivePromotion(
    val myStatus: String? = null,
    val vouchers: String? = null,
    val campaignStatusHeadline: String? = null,
    val image: String? = null,
    val textColor: String? = null,
    val startDateLabel: String? = null,
    val endDateLabel: String? = null,
    val daysLeft: String? = null,
    val notParticipating: NetworkLamNotParticipating? = null,
    val participating: NetworkLamParticipating? = null,
    val participation: NetworkLamParticipation? = null
) {

    /**
     * Flat string fields are copied unchanged. Each nested section is converted only when present;
     * an absent section stays null instead of becoming an empty model.
     */
    fun toLamActivePromotion(): LamActivePromotion {
        return LamActivePromotion(
            myStatus = myStatus,
            vouchers = vouchers,
            campaignStatusHeadline = campaignStatusHeadline,
            image = image,
            textColor = textColor,
            startDateLabel = startDateLabel,
            endDateLabel = endDateLabel,
            daysLeft = daysLeft,
            notParticipating = notParticipating?.toLamNotParticipating(),
            participating = participating?.toLamParticipating(),
            participation = participation?.toLamParticipation()
        )
    }
}
