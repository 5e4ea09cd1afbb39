/*
 * Total hit count for one pair of refinementsKey and sortingOption.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
class ProductSearchResult(
    val refinementsKey: String,
    val sortingOption: String,
    val total: Int
)
