/*
 * Turns a Category into query-parameter strings for a product search. A category without implicit
 * search configuration yields only its own category refinement. With configuration, the category
 * id may be overridden, and flags, configured refinements and the category's refinement filters
 * add entries. Every result ends with the orderable-only refinement.
 */
package app.category

import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType.CATEGORY
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType.GO_LIVE
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType.ORDERABLE_ONLY
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType.PROMOTION_ID
import com.brisadex.repositories.repository.shop.productsearch.toQueryParameter

/**
 * Builds the refinements based on the implicit configuration defined on the category
 * @return List of parameter strings
 */
internal fun Category.buildRefinements(): List<String> {
    val refinements = mutableListOf<String>()

    val implicitConfig = this.implicitSearchConfig
    // With no configuration, the result has exactly two entries: this category's id and then
    // orderable-only.
    if (implicitConfig == null) {
        refinements.add(CATEGORY.toQueryParameter(this.categoryId))
    } else {
        // A non-null categoryID in the configuration replaces the category's own id.
        val categoryId = implicitConfig.categoryID ?: this.categoryId

        refinements.add(CATEGORY.toQueryParameter(categoryId))

        // Added only when new is exactly true. Both null and false add nothing.
        if (implicitConfig.new == true) {
            refinements.add(GO_LIVE.toQueryParameter("-30"))
        }

        // A null sale adds nothing. True and false each select one promotion value.
        implicitConfig.sale?.let {
            val sale = if (it) "sale-products" else "non-sale-products"

            refinements.add(PROMOTION_ID.toQueryParameter(sale))
        }


        implicitConfig.refinements?.let {
            // A name containing the promotion marker, matched case-insensitively, becomes a
            // promotion refinement and is dropped when its value is null. Every other entry is
            // interpolated as name=value as it stands.
            refinements.addAll(it.mapNotNull { refinement ->
                val name = refinement.name
                if (name != null && name.contains("qualifying-promotion-id", true)) {
                    refinement.value?.let { value ->
                        PROMOTION_ID.toQueryParameter(value)
                    }
                } else {
                    "${refinement.name}=${refinement.value}"
                }
            })
        }

        // Filters are read only in this branch, so they are ignored when the configuration is
        // null.
        this.refinementFilters?.let {
            it.forEach { filter ->
                val filterList = filter.split("/")
                val first = filterList.first()
                val last = filterList.last()
                refinements.add("$first=$last")
            }
        }
    }

    refinements.add(ORDERABLE_ONLY.toQueryParameter("true"))
    return refinements
}
