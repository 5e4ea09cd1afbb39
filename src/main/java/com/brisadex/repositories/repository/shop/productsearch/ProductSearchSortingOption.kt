/*
 * One sort choice tied to a refinementsKey; the label may be absent.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
class ProductSearchSortingOption(
    val id: String,
    val refinementsKey: String,
    val label: String? = null
)
