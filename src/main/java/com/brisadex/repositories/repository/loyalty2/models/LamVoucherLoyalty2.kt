/*
 * Immutable voucher record with its identity, customer, value, currency and promotion fields, plus
 * an optional status, medium, barcode and lifecycle dates that default to null; the nested Status
 * maps raw names to enum constants.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class LamVoucherLoyalty2(
    val id: String,
    val code: String?,
    val country: String,
    val customerNumber: String,
    val value: Double,
    val currency: String,
    val promotionId: String,
    val status: Status? = null,
    val medium: String? = null,
    val barcode: String? = null,
    val validTo: Date? = null,
    val redeemedAt: Date? = null,
    val assignedAt: Date? = null,
    val expiredAt: Date? = null,
) {

    @Keep
    enum class Status {
        ACTIVE, LOCKED, REDEEMED, EXPIRED;

        /**
         * Called as Status.findByName; for example "redeemed" misses the exact match, upper-cases
         * to "REDEEMED" and returns REDEEMED, while a null name returns null.
         */
        companion object Lookup {
            // Matches the exact name first, then the upper-cased name; null if none matches.
            fun findByName(name: String?) =
                values().find { it.name == name || it.name == name?.uppercase() }
        }
    }
}
