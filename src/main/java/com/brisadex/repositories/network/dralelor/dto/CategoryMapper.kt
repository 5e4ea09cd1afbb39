/*
 * Flattens a network category tree into one list of domain categories: each node comes before its
 * descendants, in depth-first order. toCategories maps a single node, then hands its children to
 * toCategoriesWithChildren. That function calls toCategories again for each child and passes the
 * child's index as its position. Tree-path entries are converted by toCategoryTreeItems. Each
 * node's visibility is decided on its own, from its menu flag and its comma-separated country list
 * compared with the mandator's server country.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.categories.CategoryTreeItem
import com.brisadex.repositories.repository.shop.categories.ImplicitSearchConfig

import de.renrifen.mad.core.network.gson.fromJson

fun NetworkCategory.toCategories(mandator: Mandator, position: Int): List<Category> {
    val mapped = mutableListOf<Category>()
    // if response field c_showInMenuCountryListApp is null, let's assume we are in any country
    val mandatorCountry = mandator.dralelorServerCountry
    val countryList = this.c_showInMenuCountryListApp?.split(",")?.map { c -> c.trim() }
    // Elvis binds tighter than ||, so a node is shown when its menu flag is not false and its
    // country list is null, empty or contains the mandator country. For example, "DE, AT" trims to
    // ["DE","AT"], so it is shown for "AT" and hidden for "CH".
    val show = (this.c_showInMenuApp ?: true) && (countryList?.isEmpty() ?: true || countryList?.contains(mandatorCountry) ?: true)
    // A node without an id produces no Category of its own, but its children are still mapped
    // below.
    this.id?.let { id ->
        mapped.add(
            Category(
                id,
                "",
                this.name ?: this.c_headline ?: this.page_title ?: "",
                "",
                3,
            ).apply {
                parentCategoryId = this@toCategories.parent_category_id
                headline = this@toCategories.c_headline
                title = this@toCategories.page_title
                description = this@toCategories.page_description
                // The position is the index among siblings, so sort orders restart at 0 for every
                // child list.
                sortOrder = position
                isHidden = !show
                sizeGroup = this@toCategories.c_sizeGroup
                isHighlighted = this@toCategories.c_isHighlightedCategory ?: false
                highlightType = this@toCategories.c_highlightType
                this.implicitSearchConfig = this@toCategories.c_implicitSearchConfig?.fromJson(ImplicitSearchConfig::class.java)
                parentCategoryTree = this@toCategories.parent_category_tree?.toCategoryTreeItems()
            }
        )
    }
    // Children are appended after the parent, so the whole subtree follows its root in the flat
    // list.
    mapped.addAll(this.categories?.toCategoriesWithChildren(mandator).orEmpty())
    return mapped
}

fun List<NetworkCategory>.toCategoriesWithChildren(mandator: Mandator): List<Category> {
    val mapped = mutableListOf<Category>()
    forEachIndexed { index, category ->
        mapped.addAll(category.toCategories(mandator, index))
    }
    return mapped
}

fun List<NetworkCategoryTreeItem>.toCategoryTreeItems(): List<CategoryTreeItem> =
    this.map {
        CategoryTreeItem(
            type = it._type,
            categoryId = it.id,
            name = it.name,
        )
    }
