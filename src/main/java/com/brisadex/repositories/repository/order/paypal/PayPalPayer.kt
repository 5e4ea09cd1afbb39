/*
 * Top of the nested PayPal types: a payer with a name, an address and purchase units, each unit
 * holding payments and shipping.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
class PayPalPayer(
    @field:JsonFieldName("payer_id")
    val payer_id: String,
    val name: PayPalName,
    val address: PayPalAddress,
    val purchase_units: List<PayPalResponsePurchaseUnit>,
    val email_address: String?
)
