/*
 * Models one colour variant of a product. Constructor data goes unchanged to ProductVariantTable,
 * while sizes and search results are attached afterwards through mutable lists.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import java.io.Serializable

@Keep
class ProductVariant constructor(
    variantId: String,
    productId: String,
    images: List<ProductImage>,
    swatch: ProductImage,
    color: ProductColor,
    price: Double?,
    isFromPrice: Boolean,
    specialFlags: List<String>?,
    privateSaleDiscounted: Boolean?,
    membersOnly: Boolean?,
    recommendations: List<Recommendation>?
) : ProductVariantTable(
    variantId,
    productId,
    images,
    swatch,
    color,
    price,
    isFromPrice,
    specialFlags,
    privateSaleDiscounted,
    membersOnly,
    recommendations
), Serializable {

    /**
     * Both lists start empty and are filled after construction.
     */
    var sizes: List<ProductVariantSize> = emptyList()
    var searchProducts: List<SearchProduct> = emptyList()

    /**
     * Returns the first search result, or null when the list is empty. It is recomputed on each
     * read, so replacing searchProducts changes the result.
     */
    val searchProduct
        get() = searchProducts.firstOrNull()

}
