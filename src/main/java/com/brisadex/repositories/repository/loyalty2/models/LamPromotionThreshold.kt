/*
 * Immutable value for one promotion threshold level, with its target value and achieved flag; the
 * date and calculated figures are optional and default to null.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class LamPromotionThreshold(
    val level: Int,
    val value: Int,
    val isAchieved: Boolean,
    val achieveFinalDate: Date? = null,
    val calculatedThresholdValue: Double? = null,
    val calculatedVoucherValue: Double? = null,
    val calculatedNetSalesValidated: Double? = null,
    val calculatedNetSalesToBeValidated: Double? = null,
)
