/*
 * Wraps the array of suggested products, left null unless a value is set.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductSearchSuggestionResponseProductSuggestions {
    var products: Array<ProductSearchSuggestionResponseProduct>? = null
}
