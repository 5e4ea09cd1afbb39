/*
 * Flattens a tree of network navigation categories into one list of Category objects, with each
 * node placed before all of its descendants. mapCategories walks a list of siblings and calls
 * mapCategory for each one. mapCategory maps its own node and then calls mapCategories on the
 * node's children with the level raised by one and itself as the navigation parent. A missing id
 * is filled in on the network object before mapping, and toRefinementArray converts the implicit
 * search refinements.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.categories.ImplicitSearchConfig
import com.brisadex.repositories.repository.shop.categories.ImplicitSearchConfigRefinement

fun NetworkNavigationCategory.mapCategory(
    mandator: Mandator,
    brandId: String,
    level: Int,
    navigationParentId: String,
    navigationParentName: String,
): List<Category> {
    val list = mutableListOf<Category>()

    // A missing id is built from the first non-null of name, pageTitle and headline, then brand,
    // parent id and level. For example, name "Shoes", brand "b1", parent "p7" and level 2 give
    // "Shoes-b1-p7-2". The id is written back onto the network object, so mapping it again reuses
    // that id.
    if (this.id == null) {
        this.id =
            "${this.name ?: this.pageTitle ?: this.headline}-$brandId-$navigationParentId-$level"
    }
    // Reading the id into a local lets the null check smart-cast. If it is still null, the node
    // and its whole subtree are left out.
    val safeCategoryId = this.id
    val mappedCategory = if (safeCategoryId != null) {
        // The fallback order differs from the id's: headline comes before pageTitle here, and an
        // empty string is used when all three are null.
        val safeCategoryName = this.name ?: this.headline ?: this.pageTitle ?: ""

        Category(
            categoryId = safeCategoryId,
            brandId = brandId,
            name = safeCategoryName,
            navigationParentId = navigationParentId,
            navigationLevel = level,
        ).also { categoryDTO ->
            categoryDTO.parentCategoryId = this.parentCategoryId
            categoryDTO.navigationParentName = navigationParentName
            categoryDTO.headline = this.headline
            categoryDTO.title = this.pageTitle
            categoryDTO.type = this.type
            categoryDTO.url = this.url
            categoryDTO.layout = this.layout
            // Every mapped category starts out visible.
            categoryDTO.isHidden = false
            categoryDTO.sizeGroup = this.sizeGroup
            categoryDTO.refinementFilters = this.refinementFilters?.toMutableList()
            categoryDTO.isHighlighted = this.isHighlightedCategory
            categoryDTO.parentCategoryTreeNavigation = this.parentCategoryTree?.toMutableList()
            // An ImplicitSearchConfig is always created. When the network object has none, every
            // one of its fields is null.
            categoryDTO.implicitSearchConfig = ImplicitSearchConfig(
                refinements = this.implicitSearchConfig?.getRefinements()?.toRefinementArray(),
                categoryID = this.implicitSearchConfig?.getCategoryID(),
                new = this.implicitSearchConfig?.getNew(),
                overwrite = this.implicitSearchConfig?.getOverwrite(),
                sale = this.implicitSearchConfig?.getSale(),
                )
        }
    } else {
        null
    }

    mappedCategory?.let { mapped ->
        list.add(mapped)

        // Children go one level deeper and use this category's id and name as their navigation
        // parent. A null child list adds nothing.
        val subcategoryList = this.categories?.mapCategories(mandator, brandId, level + 1, mapped.categoryId, mapped.name) ?: emptyList()
        list.addAll(subcategoryList)
    }

    return list
}

/**
 * The defaults describe the top of the tree: level 0 with an empty parent id and an empty parent
 * name.
 */
fun List<NetworkNavigationCategory>.mapCategories(
    mandator: Mandator,
    brandId: String,
    level: Int = 0,
    navigationParentId: String = "",
    navigationParentName: String = "",
): List<Category> {
    val categories = mutableListOf<Category>()
    this.forEach { category ->
        categories.addAll(category.mapCategory(mandator, brandId, level = level, navigationParentId = navigationParentId, navigationParentName = navigationParentName))
    }

    return categories
}


/**
 * Keeps the order of the refinements, copying each one's name and value. An empty list gives an
 * empty array.
 */
fun List<NetworkNavigationImplicitSearchConfigRefinement>.toRefinementArray():
    Array<ImplicitSearchConfigRefinement> {
    val list = mutableListOf<ImplicitSearchConfigRefinement>()
    this.forEach { dto -> list.add(ImplicitSearchConfigRefinement(name = dto.name, value = dto.value)) }
    return list.toTypedArray()
}
