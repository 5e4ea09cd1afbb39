/*
 * Wraps the array of category suggestions, left null unless a value is set.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductSearchSuggestionResponseCategorySuggestions {
    var categories: Array<ProductSearchSuggestionResponseCategory>? = null
}
