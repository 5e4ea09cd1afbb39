/*
 * Mutable summary of a placed order that holds its order numbers, currency, totals, coupons, price
 * adjustments and product items.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

import com.brisadex.repositories.network.dralelor.dto.BasketCoupon
import com.brisadex.repositories.network.dralelor.dto.BasketPriceAdjustment
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem

@Keep
class OrderBasketSummary {
    var orderNumber: String? = null
    var omsOrderNumber: String? = null
    var hashedOrderNumber: String? = null

    // Financial data
    var currency: String? = null
    var taxTotal: Double? = null
    var productSubtotal: Double? = null
    var productTotal: Double? = null
    var shippingTotal: Double? = null
    var orderTotal: Double? = null
    /**
     * The three lists start out empty, but their types allow null, so a reader can find either an
     * empty list or null.
     */
    var coupons: List<BasketCoupon>? = listOf()
    var priceAdjustments: List<BasketPriceAdjustment>? = listOf()

    // Product items
    var productItems: List<BasketProductItem>? = listOf()
}
