/*
 * Wraps an optional network promotion status into LamNoActivePromotion. A missing status stays
 * null, so a result is always built.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamNoActivePromotion

@Keep
data class NetworkLamNoActivePromotionLoyalty2(
    /**
     * Optional
     */
    val promotionStatus: NetworkLamPromotionStatusLoyalty2? = null
) {
    fun toLamNoActivePromotion(): LamNoActivePromotion {
        return LamNoActivePromotion(
            promotionStatus = promotionStatus?.toLamPromotionStatus()
        )
    }
}
