/*
 * Mutable tracking record holding an order id, a hashed order number and optional nested details
 * on currency, prices, VAT, payment, shipping service and coupon codes.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GlobalETrackingObject {
    var details: Details? = null
    /**
     * Gson reads and writes this field under the JSON key "OrderId" instead of the property name.
     */
    @SerializedName("OrderId") var orderId: String? = null
    var sfccHashedOrderNumber: String? = null

    @Keep
    class Details {
        var customerCurrency: String? = null
        var customerDiscountedShippingPrice: Double? = null
        var customerTotalPrice: Double? = null
        var customerTotalVAT: Double? = null
        var discounts: List<Discount>? = listOf()
        var paymentMethodName: String? = null
        var shippingServiceName: String? = null

        @Keep
        class Discount {
            var couponCode: String? = null
        }
    }
}
