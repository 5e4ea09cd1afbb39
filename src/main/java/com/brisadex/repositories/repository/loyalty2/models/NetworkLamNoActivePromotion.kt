/*
 * Builds a LamNoActivePromotion, converting the promotion status only when it is present so a
 * missing status stays null.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamNoActivePromotion(
    val promotionStatus: NetworkLamPromotionStatus? = null,
) {

    fun toLamNoActivePromotion() = LamNoActivePromotion(
        promotionStatus = promotionStatus?.toLamPromotionStatus()
    )

}
