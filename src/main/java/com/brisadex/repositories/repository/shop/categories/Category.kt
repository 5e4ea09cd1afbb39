/*
 * Holds one shop category, with five required identity and navigation values from the constructor
 * and optional display, filter and search settings that stay null until assigned.
 */
package com.brisadex.repositories.repository.shop.categories

import androidx.annotation.Keep

@Keep
class Category(
    var categoryId: String,
    var brandId: String,
    var name: String,
    var navigationParentId: String,
    var navigationLevel: Int
) {
    var description: String? = null
    var parentCategoryId: String? = null
    var url: String? = null
    var headline: String? = null
    var refinementFilters: MutableList<String>? = null
    /**
     * Unlike the other optional fields, this starts as an empty list, so readers see no parents
     * rather than null until it is replaced.
     */
    var parentCategoryTree: List<CategoryTreeItem>? = emptyList()
    var parentCategoryTreeNavigation: MutableList<String>? = null
    var navigationParentName: String? = null
    var sortOrder: Int? = null
    var title: String? = null
    var image: String? = null
    var sizeGroup: String? = null
    var type: String? = null
    var highlightType: String? = null
    var isHighlighted: Boolean? = null
    var isHidden: Boolean? = null
    var implicitSearchConfig: ImplicitSearchConfig? = null
    var layout: String? = null
}
