/*
 * Maps a network promotion threshold to LamPromotionThreshold, returning null when level or value
 * is missing and parsing the final achievement date string.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamPromotionThreshold
import de.renrifen.mad.core.extensions.toDate

@Keep
data class NetworkLamPromotionThresholdLoyalty2 constructor(
    val level: Int? = null,
    val value: Int? = null,
    val isAchieved: Boolean? = null,
    val achieveFinalDate: String? = null,
    val calculatedThresholdValue: Double? = null,
    val calculatedVoucherValue: Double? = null,
    val calculatedNetSalesValidated: Double? = null,
    val calculatedNetSalesToBeValidated: Double? = null
){
    fun toLamPromotionThreshold(): LamPromotionThreshold? {

        // A missing level or value drops the whole threshold: level 2 with a null value yields
        // null rather than a partial model.
        val level = level ?: return null
        val value = value ?: return null
        // A null isAchieved is treated as not achieved.
        val achieved = isAchieved ?: false
        // Parsed with this pattern only when present; otherwise the date stays null.
        val date = achieveFinalDate?.toDate("yyyy-MM-dd'T'HH:mm:ss")

        return LamPromotionThreshold(
            level,
            value,
            achieved,
            date,
            calculatedThresholdValue,
            calculatedVoucherValue,
            calculatedNetSalesValidated,
            calculatedNetSalesToBeValidated
        )
    }

}
