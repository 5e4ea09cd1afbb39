/*
 * Mutable holder of four optional order price totals, all null until assigned.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class GECalculatedOrderPrices {
    var orderTotal: Double? = null
    var productTotal: Double? = null
    var productSubTotal: Double? = null
    var shippingTotal: Double? = null
}
