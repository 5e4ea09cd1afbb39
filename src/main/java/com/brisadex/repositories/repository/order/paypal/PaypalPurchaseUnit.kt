package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

/***
 * This class represent a Purchase Unit
 * You get this back on the response
 */
@Keep
data class PaypalPurchaseUnit(
    val amount: PaypalAmount,
    val items: List<PaypalItem>,
    val shipping: PayPalShippingDetail?,
    val payments: PayPalPayment?,
    val invoice_id: String
)
