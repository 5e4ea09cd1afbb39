/*
 * Immutable record of one product list entry, linked to its owning list through productListId;
 * being a data class, it gets field-based equality, hashCode, copy and toString.
 */
package com.brisadex.repositories.repository.productlist

import androidx.annotation.Keep
import app.product.flags.ProductFlags
import com.brisadex.repositories.repository.shop.product.ProductLine

/**
 * Product and variant ids, sku, price and the grouping, flag and line fields may be null, so every
 * reader must handle their absence.
 */
@Keep
data class ProductListItem(
    val itemId: String,
    val productListId: String,
    val productId: String?,
    val variantId: String?,
    val sku: String?,
    val isPublic: Boolean,
    val quantity: Int,
    val type: String,
    val image: String,
    val name: String,
    val price: Double?,
    val currency: String,
    val orderable: Boolean,
    val brand: String,
    val categoryId: String?,
    val mainProductGroup: String?,
    val rProductGroup: String?,
    val hbClass: String?,
    val gender: String?,
    val productFlags: ProductFlags?,
    val personalizationType: String?,
    val size: String?,
    val productLine: ProductLine?
)
