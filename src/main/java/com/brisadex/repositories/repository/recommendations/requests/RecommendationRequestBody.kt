/*
 * Request body for recommendations around a single product, keyed by a required cookieId and an
 * optional userId.
 */
package com.brisadex.repositories.repository.recommendations.requests

import androidx.annotation.Keep

@Keep
data class RecommendationRequestBody(
    val product: NetworkRecommendationProduct,
    val userId: String?,
    val cookieId: String,
    val uuid: String? = null,
    val recommenderName:String? = null,
    val __recoUUID:String? = null,
)
