/*
 * Describes one navigation category as a tree node that Gson fills from JSON.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
@Suppress("PropertyName")
class NetworkNavigationCategory {
    var refinementFilters: List<String>? = null
    var id: String? = null
    var name: String? = null
    var url: String? = null
    /**
     * Child categories use this same type, so the tree nests to any depth. The links back up are
     * parentCategoryId and parentCategoryTree.
     */
    var categories: List<NetworkNavigationCategory>? = null
    var parentCategoryId: String? = null
    var parentCategoryTree: List<String>? = null
    var isHighlightedCategory: Boolean? = null
    var layout: String? = null
    var sizeGroup: String? = null
    var type: String? = null
    var implicitSearchConfig: NetworkNavigationImplicitSearchConfig? = null
    var pageTitle: String? = null
    var headline: String? = null
}
