/*
 * Wraps an optional promotion status for the no-active-promotion case.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamNoActivePromotion(
    val promotionStatus: LamPromotionStatus?
)
