/*
 * Maps a sorting option to its type by looking up its id.
 */
package com.brisadex.repositories.repository.shop.productsearch

fun ProductSearchSortingOption.toSortingOptionType() = ProductSearchSortingOptionType.findByType(id)
