/*
 * Variant of RecommendationRequestBody carrying a product list instead of one product; only
 * products and cookieId are required.
 */
package com.brisadex.repositories.repository.recommendations.requests

import androidx.annotation.Keep

@Keep
data class RecommendationRequestBodyWithProductList(
    val products: List<NetworkRecommendationProduct>,
    val userId: String?,
    val cookieId: String,
    val uuid: String? = null,
    val recommenderName:String? = null,
    val __recoUUID:String? = null,
)
