/*
 * Gathers suggestions for one query. Category and product suggestions come in their own wrapper
 * objects, and suggested phrases come as plain strings.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductSearchSuggestionDraleLorDTO {
    var category_suggestions: ProductSearchSuggestionResponseCategorySuggestions? = null
    var product_suggestions: ProductSearchSuggestionResponseProductSuggestions? = null
    var query: String? = null
    var suggested_phrases: Array<String>? = null
    
}
