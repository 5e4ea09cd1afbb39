/*
 * Labels a category as its parent name, spaced slash, then name.
 */
package com.brisadex.repositories.repository.shop.productsearch.suggestions

fun ProductSearchSuggestions.Category.formatCategoryPath(): String = "$parentCategoryName / $name"
