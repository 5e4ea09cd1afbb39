/*
 * One selectable value of a refinement, with its hit count, label and optional presentationId.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
class ProductSearchRefinementValue(
    val type: String,
    val refinementsKey: String,
    val value: String,
    val hitCount: Int,
    val label: String,
    val presentationId: String?
)
