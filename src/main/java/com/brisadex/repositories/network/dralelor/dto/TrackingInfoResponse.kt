/*
 * Holds the same product attributes plus a discount. The first four fields have no default, so
 * each constructor call must pass them, even as null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import app.product.flags.ProductFlags

@Keep
data class TrackingInfoResponse (
        val categoryId: String?,
        val brand: String?,
        val productLine: String?,
        val discount: Double?,
        val itemListId: String? = null,
        val itemListIndex: Int? = null,
        val mainProductGroup: String? = null,
        val rProductGroup: String? = null,
        val hbClass: String? = null,
        val gender: String? = null,
        val listPrice: Double? = null,
        val productFlags: ProductFlags? = null,
        // start personalization
        val personalizationType: String? = null,
)
