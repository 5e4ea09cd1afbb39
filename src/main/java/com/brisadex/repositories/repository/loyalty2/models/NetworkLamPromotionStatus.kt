/*
 * Holds promotion status display values as received and copies each one unchanged into
 * LamPromotionStatus, so null values stay null.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamPromotionStatus(
    val textColor: String? = null,
    val welcomeCopyText: String? = null,
    val noPromotionRunningText: String? = null,
    val noPromotionRunningHeadline: String? = null,
    val noPromotionImage: String? = null,
) {
    /**
     * No field is required, so this never returns null.
     */
    fun toLamPromotionStatus(): LamPromotionStatus {
        return LamPromotionStatus(
            textColor = textColor,
            welcomeCopyText = welcomeCopyText,
            noPromotionRunningText = noPromotionRunningText,
            noPromotionRunningHeadline = noPromotionRunningHeadline,
            noPromotionImage = noPromotionImage
        )
    }
}
