package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep
import json.JsonFieldName

/***
 * This class represent the response to a PayPal Order
 */
@Keep
class PaypalOrderResponse(
        @JsonFieldName("id")
        val id: String?,
        var intent: PaypalIntent? = null,
        var accessToken: String? = null,
        var payer: PayPalPayer,
        @JsonFieldName("purchase_units")
        val purchase_units: List<PaypalPurchaseUnit>,
        val links: List<PayPalURL>,
        val status: PayPalStatus
)
