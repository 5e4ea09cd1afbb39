/*
 * Holds a loyalty voucher as read from the network, with every field nullable, and maps it to a
 * LamVoucherLoyalty2, parsing the four date strings with one fixed pattern.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import de.renrifen.mad.core.extensions.toDate
import java.util.Date

@Keep
data class NetworkLamVoucherDraleLorLoyalty2DTO(
    val code: String? = null,
    val country: String? = null,
    val customerNumber: String? = null,
    val value: Double? = null,
    val currency: String? = null,
    val promotionId: String? = null,
    val status: String? = null,
    val medium: String? = null,
    val barcode: String? = null,
    val validTo: String? = null,
    val redeemedAt: String? = null,
    val assignedAt: String? = null,
    val expiredAt: String? = null,
) {
    /**
     * Returns null if country, customerNumber, value, currency or promotionId is missing; code,
     * medium, barcode and the dates may stay null.
     */
    fun toLamVoucher(): LamVoucherLoyalty2? {
        // id falls back to the data class hashCode when code is null, so DTOs with equal fields
        // share an id.
        return LamVoucherLoyalty2(
            id = code ?: this.hashCode().toString(),
            code = code,
            country = country ?: return null,
            customerNumber = customerNumber ?: return null,
            value = value ?: return null,
            currency = currency ?: return null,
            promotionId = promotionId ?: return null,
            status = LamVoucherLoyalty2.Status.findByName(status),
            medium = medium,
            barcode = barcode,
            validTo = validTo?.toDate(format = "yyyy-MM-dd\'T\'HH:mm:ss"),
            redeemedAt = redeemedAt?.toDate(format = "yyyy-MM-dd\'T\'HH:mm:ss"),
            assignedAt = assignedAt?.toDate(format = "yyyy-MM-dd\'T\'HH:mm:ss"),
            expiredAt = expiredAt?.toDate(format = "yyyy-MM-dd\'T\'HH:mm:ss"),
        )
    }
}
