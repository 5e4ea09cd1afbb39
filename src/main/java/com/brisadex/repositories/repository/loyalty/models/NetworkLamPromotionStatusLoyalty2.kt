/*
 * Carries nullable promotion status texts, a text colour and an image value from the network, and
 * copies them positionally into LamPromotionStatus.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamPromotionStatus

@Keep
data class NetworkLamPromotionStatusLoyalty2(
    val textColor : String? = null,
    val welcomeCopyText : String? = null,
    val noPromotionRunningText : String? = null,
    val noPromotionRunningHeadline : String? = null,
    val noPromotionImage : String? = null,
) {
    fun toLamPromotionStatus(): LamPromotionStatus {
        // No field is checked or defaulted, so nulls reach the model as is; since all five are
        // strings, a reordering here would swap values without a compile error.
        return LamPromotionStatus(
            textColor,
            welcomeCopyText,
            noPromotionRunningText,
            noPromotionRunningHeadline,
            noPromotionImage
        )
    }
}
