/*
 * Holds per-product price figures as nullable doubles; any figure that is not set stays null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class GECalculatedProductPricesResponse {
    var base_price: Double? = null
    var price: Double? = null
    var price_after_item_discount: Double? = null
    var price_after_order_discount: Double? = null
}
