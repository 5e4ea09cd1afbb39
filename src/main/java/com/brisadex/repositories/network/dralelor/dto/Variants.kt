/*
 * Describes one variant by its link, price, orderable flag, product id and VariationValues, all
 * nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Variants {
    var link: String? = null
    var orderable: Boolean? = null
    var price: Double? = null
    var product_id: String? = null
    var variation_values: VariationValues? = null
}
