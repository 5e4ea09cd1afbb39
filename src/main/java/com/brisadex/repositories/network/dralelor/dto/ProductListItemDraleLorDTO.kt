/*
 * Describes one list entry that points to a product by id and can hold the product itself. When
 * not given, quantity defaults to 1 and type to "product".
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductListItemDraleLorDTO (

    var id: String? = null,
    var product_id: String? = null,
    var `public`: Boolean? = false,
    var quantity: Int? = 1,
    var type: String? = "product",
    var product: ProductShopDraleLorDTO? = null

)
