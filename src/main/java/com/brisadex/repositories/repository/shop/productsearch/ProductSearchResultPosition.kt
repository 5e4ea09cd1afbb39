/*
 * Records which variantId sits at a given position for one refinementsKey and sortingOption.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
class ProductSearchResultPosition(
    val refinementsKey: String,
    val sortingOption: String,
    val position: Int,
    val variantId: String
)
