/*
 * Maps sorting option DTOs to domain options, tagging each with the given key as category and
 * skipping entries that have no id.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption

/**
 * Returns null when id is null, and the caller's mapNotNull drops it; label is passed through as
 * given.
 */
private fun toSortingOption(category: String, sortingOption: ProductSearchSortingOptionDraleLorDTO.SortingOption): ProductSearchSortingOption? {
    return sortingOption.id?.let {
        ProductSearchSortingOption(it, category, sortingOption.label)
    }
}

fun ProductSearchSortingOptionDraleLorDTO.toSortingOptions(refinementKey: String): List<ProductSearchSortingOption> = sorting_options?.mapNotNull { sortingOption ->
    toSortingOption(refinementKey, sortingOption)
} ?: listOf()
