/*
 * Describes one size of a variant: the size, its variant link, its own price and a nullable
 * orderable flag.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ProductVariantSize(
    val sizeId: String,
    val variantId: String,
    val price: Double,
    val size: ProductSize,
    val orderable: Boolean?
) : Serializable
