/*
 * Builds an OrderTrackingObject either from a GlobalETrackingObject plus a separately passed
 * product list, or from an OrderEntity. Missing values in the source chain become empty strings or
 * 0.0 for most fields. Both mappers set affiliation to "app".
 */
package com.brisadex.repositories.repository.basket.order

import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem

/**
 * The coupon is the first discount with a non-empty couponCode, so discounts without a code are
 * skipped.
 */
fun fromGlobalETracking(orderGlobalETracking: GlobalETrackingObject?, products: List<BasketProductItem>?): OrderTrackingObject {
    return OrderTrackingObject().apply {
        currency = orderGlobalETracking?.details?.customerCurrency.orEmpty()
        orderId = orderGlobalETracking?.orderId.orEmpty()
        hashedOrderNumber = orderGlobalETracking?.sfccHashedOrderNumber.orEmpty()
        orderTotal = orderGlobalETracking?.details?.customerTotalPrice ?: 0.0
        affiliation = "app"
        couponCode = orderGlobalETracking?.details?.discounts?.firstOrNull { !it.couponCode.isNullOrEmpty() }?.couponCode.orEmpty()
        shippingTotal = orderGlobalETracking?.details?.customerDiscountedShippingPrice ?: 0.0
        taxTotal = orderGlobalETracking?.details?.customerTotalVAT ?: 0.0
        paymentMethodId = orderGlobalETracking?.details?.paymentMethodName.orEmpty()
        shippingMethodId = orderGlobalETracking?.details?.shippingServiceName.orEmpty()
        productItems = products.orEmpty()
    }
}

/**
 * A null order gives empty or zero values, but paymentMethodId and shippingMethodId stay null
 * rather than empty when missing.
 */
fun fromOrderEntity(order: OrderEntity?): OrderTrackingObject {
    // Prefer the instrument selected for the order, otherwise fall back to the first one
    val paymentInstrument = order?.paymentInstruments?.find {
        it.paymentInstrumentId == order.paymentInstrumentId
    } ?: order?.paymentInstruments?.firstOrNull()

    return OrderTrackingObject().apply {
        currency = order?.basketSummary?.currency.orEmpty()
        orderId = order?.orderId.orEmpty()
        hashedOrderNumber = order?.basketSummary?.hashedOrderNumber.orEmpty()
        orderTotal = order?.basketSummary?.orderTotal ?: 0.0
        affiliation = "app"
        // Status is compared to APPLIED ignoring case, so "applied" also matches; with no applied
        // coupon the code is empty.
        couponCode = order?.basketSummary?.coupons?.find {
            it.status.equals(BasketCouponStatus.APPLIED.status, true)
        }?.code.orEmpty()
        shippingTotal = order?.basketSummary?.shippingTotal ?: 0.0
        taxTotal = order?.basketSummary?.taxTotal ?: 0.0
        paymentMethodId = paymentInstrument?.paymentMethodId
        shippingMethodId = order?.shippingMethod?.id
        productItems = order?.basketSummary?.productItems.orEmpty()
    }
}
