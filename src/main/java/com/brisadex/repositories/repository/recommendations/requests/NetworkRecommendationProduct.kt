/*
 * Product entry for recommendation requests; each field defaults to null, so callers fill in only
 * the identifiers they have.
 */
package com.brisadex.repositories.repository.recommendations.requests

import androidx.annotation.Keep

@Keep
data class NetworkRecommendationProduct(
    val id: String? = null,
    val altId: String? = null,
    val altIdType: String? = null,
    val sku: String? = null,
    val price:Double? = null,
    val quantity:Int? = null,
)
