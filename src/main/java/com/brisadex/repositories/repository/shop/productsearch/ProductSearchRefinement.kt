/*
 * Search filter facet with a type, a refinementsKey, an editable label and its values, which
 * default to an empty list.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
class ProductSearchRefinement(
    val type: String,
    val refinementsKey: String,
    var label: String,
    val values: List<ProductSearchRefinementValue> = emptyList()
)
