/*
 * Describes one suggested product. It reuses ProductBrand and ProductLine from the shop repository
 * layer, not local DTOs, and every field is nullable, so any value that is not set stays null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine

@Keep
class ProductSearchSuggestionResponseProduct {
    var brand: ProductBrand? = null
    var currency: String? = null
    var gender: String? = null
    var hbClass: String? = null
    var isEssential: Boolean? = null
    var mainProductGroup: String? = null
    var membersOnly: Boolean? = null
    var personalizationType: String? = null
    /**
     * The price is a plain Double; its currency is held separately as a string.
     */
    var price: Double? = null
    var primaryCategoryId: String? = null
    var privateSaleDiscounted: Boolean? = null
    var productLine: ProductLine? = null
    var product_id: String? = null
    var product_name: String? = null
    var rProductGroup: String? = null
    var size: String? = null
    /**
     * Special flags are plain strings; a null array is distinct from an empty one.
     */
    var specialFlags: Array<String>? = null
}
