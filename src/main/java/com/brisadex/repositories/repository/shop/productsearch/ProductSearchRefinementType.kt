/*
 * Maps refinement type strings to known kinds of search filter, and falls back to UNKNOWN for
 * anything unmatched.
 */
package com.brisadex.repositories.repository.shop.productsearch

import androidx.annotation.Keep

@Keep
enum class ProductSearchRefinementType(val type: String) {
    BRAND("brand"),
    CATEGORY("cgid"),
    MAIN_PRODUCT_GROUP("mpg"),
    SIZE("c_size"),
    COLOR("c_refinementColor"),
    LINE("c_line"),
    ORDERABLE_ONLY("orderable_only"),
    GO_LIVE("goLive"),
    PROMOTION_ID("pmid"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Scans values() in declaration order with an exact, case-sensitive comparison, so "cgid"
         * gives CATEGORY but null or "Brand" gives UNKNOWN.
         */
        fun findByType(type: String?): ProductSearchRefinementType =
            values().find { refinementType -> refinementType.type == type } ?: UNKNOWN
    }
}
