/*
 * Describes one colour variant of a product, linked by productId; the class is open, and images,
 * swatch and color can be replaced after construction while the other fields stay fixed.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class ProductVariantTable(
    val variantId: String,
    val productId: String,
    var images: List<ProductImage>,
    var swatch: ProductImage,
    var color: ProductColor,
    val price: Double?,
    val isFromPrice: Boolean,
    val specialFlags: List<String>?,
    val privateSaleDiscounted: Boolean?,
    val membersOnly: Boolean?,
    val recommendations: List<Recommendation>?
) : Serializable
