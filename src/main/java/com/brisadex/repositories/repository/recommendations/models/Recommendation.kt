/*
 * Holds one recommended product together with its selected variant id and slot id.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

import com.brisadex.repositories.repository.shop.product.Product

@Keep
class Recommendation(
    val product: Product,
    val selectedVariantId: String,
    val slotId: String
)
