/*
 * Mutable holder for one category that nests child categories of its own type, and @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class NetworkCategory {
    var id: String? = null
    var page_description: String? = null
    var parent_category_id: String? = null
    /**
     * Unlike the other fields, this starts as an empty list rather than null.
     */
    var parent_category_tree: List<NetworkCategoryTreeItem> = listOf()
    var name: String? = null
    var page_title: String? = null
    /**
     * Each child is another NetworkCategory, so the tree can nest to any depth; null and an empty
     * list are distinct states.
     */
    var categories: List<NetworkCategory>? = null
    var c_headline: String? = null
    var c_highlightType: String? = null
    var c_implicitSearchConfig: String? = null
    var c_isHighlightedCategory: Boolean? = null
    var c_showInMenuApp: Boolean? = null
    var c_showInMenuCountryListApp: String? = null
    var c_sizeGroup: String? = null

}
