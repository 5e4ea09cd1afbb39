/*
 * Mutable holder for an order's tracking figures: identifiers, order, shipping and tax totals,
 * coupon, currency, payment and shipping method ids, and the basket product items.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

import com.brisadex.repositories.network.dralelor.dto.BasketProductItem

@Keep
class OrderTrackingObject {
	var affiliation: String? = null
	var couponCode: String? = null
	var currency: String? = null
	var hashedOrderNumber: String? = null
	var orderId: String? = null
	var orderTotal: Double? = null
	/**
	 * Starts as an empty list rather than null, though null can still be assigned.
	 */
	var productItems: List<BasketProductItem>? = listOf()
	var paymentMethodId: String? = null
	var shippingMethodId: String? = null
	var shippingTotal: Double? = null
	var taxTotal: Double? = null
}
