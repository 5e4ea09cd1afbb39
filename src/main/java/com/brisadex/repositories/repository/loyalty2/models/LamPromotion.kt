/*
 * Holds one customer's view of a promotion as an immutable value: dates, active and participation
 * flags, optional sales and voucher figures, and its thresholds; only currency and the figures
 * default to null, so every other field must be passed.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class LamPromotion(
    val customerId: String,
    val id: String,
    val title: String,
    val description: String,
    val startDate: Date,
    val endDate: Date,
    val country: String?,
    val isActive: Boolean,
    val isParticipatingInPromo: Boolean,
    val participationDate: Date?,
    val currency: String? = null,
    val netSalesValidated: Double? = null,
    val netSalesToNextThreshold: Double? = null,
    val assignedThreshold: Double? = null,
    val reachedThreshold: Double? = null,
    val netSalesToBeValidated: Double? = null,
    val thresholds: List<LamPromotionThreshold>,
    val maxVoucherValue: Int? = null,
    val nextVoucherValue: Double? = null
)
