/*
 * Maps sort option id strings to known orderings, and falls back to UNKNOWN for anything
 * unrecognised.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
enum class ProductSearchSortingOptionType(val type: String) {
    DEFAULT("best-matches"),
    NEW_ARTICLE("new-article"),
    PRICE_LOW_TO_HIGH("price-low-to-high"),
    PRICE_HIGH_TO_LOW("price-high-to-low"),
    MOST_POPULAR("most-popular"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Compares exact strings in declaration order, so null or an unlisted id such as "newest"
         * gives UNKNOWN, and the literal string "UNKNOWN" also matches UNKNOWN.
         */
        fun findByType(type: String?): ProductSearchSortingOptionType =
            values().find { sortingOptionType -> sortingOptionType.type == type } ?: UNKNOWN
    }
}
