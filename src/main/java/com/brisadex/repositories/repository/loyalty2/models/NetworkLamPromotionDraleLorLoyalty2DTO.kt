/*
 * Holds one promotion record as received from the network, with every field nullable and
 * defaulting to null, and turns it into a LamPromotion. The result is either a complete promotion
 * or null, never one missing a required value.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

import com.brisadex.repositories.repository.loyalty.models.NetworkLamPromotionThresholdLoyalty2

import de.renrifen.mad.core.extensions.toDate

@Keep
data class NetworkLamPromotionDraleLorLoyalty2DTO(
    val customerId: String? = null,
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val country: String? = null,
    val isActive: Boolean? = null,
    val isParticipatingInPromo: Boolean? = null,
    val participationDate: String? = null,
    val currency: String? = null,
    val netSalesValidated: Double? = null,
    val netSalesToBeValidated: Double? = null,
    val assignedThreshold: Double? = null,
    val reachedThreshold: Double? = null,
    val netSalesToNextThreshold: Double? = null,
    val thresholds: List<NetworkLamPromotionThresholdLoyalty2>? = null,
    val maxVoucherValue: Int? = null,
    val nextVoucherValue: Double? = null
) {
    /**
     * Returns null as soon as customerId, id, title, description or either date is null, or toDate
     * gives null for a date string; a record with every field set but endDate null yields null.
     * Missing isActive and isParticipatingInPromo become false. Threshold entries whose conversion
     * gives null are dropped, and a null list becomes an empty one.
     */
    fun toLamPromotion(): LamPromotion? {
        return LamPromotion(
            customerId = customerId ?: return null,
            id = id ?: return null,
            title = title ?: return null,
            description = description ?: return null,
            startDate = startDate?.toDate("yyyy-MM-dd'T'HH:mm:ss") ?: return null,
            endDate = endDate?.toDate("yyyy-MM-dd'T'HH:mm:ss") ?: return null,
            country = country,
            isActive = isActive ?: false,
            isParticipatingInPromo = isParticipatingInPromo ?: false,
            participationDate = participationDate?.toDate("yyyy-MM-dd'T'HH:mm:ss"),
            currency = currency,
            netSalesValidated = netSalesValidated,
            netSalesToNextThreshold = netSalesToNextThreshold,
            assignedThreshold = assignedThreshold,
            reachedThreshold = reachedThreshold,
            netSalesToBeValidated = netSalesToBeValidated,
            thresholds = thresholds?.mapNotNull { it.toLamPromotionThreshold() } ?: emptyList(),
            maxVoucherValue = maxVoucherValue,
            nextVoucherValue = nextVoucherValue
        )
    }
}
