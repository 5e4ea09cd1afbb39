/*
 * Holds optional product attributes as an immutable data class. Every field defaults to null, so
 * callers can pass only the attributes they have.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import app.product.flags.ProductFlags

@Keep
data class TrackingInfo (
    val categoryId: String? = null,
    val mainProductGroup: String? = null,
    val rProductGroup: String? = null,
    val hbClass: String? = null,
    val gender: String? = null,
    val brand: String? = null,
    val productLine: String? = null,
    val listPrice: Double? = null,
    val itemListId: String? = null,
    val itemListIndex: Int? = null,
    val productFlags: ProductFlags? = null,
    // start personalization
    val personalizationType: String? = null,
)
