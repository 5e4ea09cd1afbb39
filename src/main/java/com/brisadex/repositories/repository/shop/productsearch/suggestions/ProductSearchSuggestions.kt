/*
 * Groups search suggestions into category and product lists. Both nested types are data classes
 * with var fields, so instances can be edited after creation, while equality and copy still
 * compare every field.
 */
package com.brisadex.repositories.repository.shop.productsearch.suggestions

import androidx.annotation.Keep
import app.model.Gender
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine

@Keep
data class ProductSearchSuggestions(
    val categories: List<Category>,
    val products: List<Product>
) {

    /**
     * All three fields are non-null strings; formatCategoryPath joins parentCategoryName and name.
     */
    @Keep
    data class Category(
        var id: String,
        var name: String,
        var parentCategoryName: String
    )

    /**
     * Only variantId, productId and name are non-null; every other field may be null, and price
     * can be null independently of currency.
     */
    @Keep
    data class Product(
        var variantId: String,
        var productId: String,
        var name: String,
        var price: Double?,
        var currency: String?,
        var primaryCategoryId: String?,
        var mainProductGroup: String?,
        var rProductGroup: String?,
        var hbClass: String?,
        var gender: Gender?,
        var specialFlags: List<String>?,
        var privateSaleDiscounted: Boolean?,
        var membersOnly: Boolean?,
        var isEssential: Boolean?,
        var personalizationType: String?,
        var size: String?,
        var brand: ProductBrand?,
        var productLine: ProductLine?
    )
}
