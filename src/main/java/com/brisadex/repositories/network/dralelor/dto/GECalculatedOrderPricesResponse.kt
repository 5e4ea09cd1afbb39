/*
 * Holds order-level price totals as nullable doubles; each stays null until something assigns it.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class GECalculatedOrderPricesResponse {
    var product_sub_total: Double? = null
    var product_total: Double? = null
    var shipping_total: Double? = null
    var order_total: Double? = null
}
