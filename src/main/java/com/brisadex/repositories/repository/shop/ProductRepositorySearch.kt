package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.productsearch.suggestions.ProductSearchSuggestions
import de.renrifen.mad.core.resources.DataResource

private const val SEARCH_SUGGESTION_COUNT = 5

/** The suggestions (categories and products) for a typed query, as the product search shows them. */
@Suppress("UNCHECKED_CAST")
fun ProductRepository.getSearchSuggestions(query: String): LiveData<DataResource<ProductSearchSuggestions>> =
    getSearchSugestions(query, SEARCH_SUGGESTION_COUNT) as LiveData<DataResource<ProductSearchSuggestions>>
