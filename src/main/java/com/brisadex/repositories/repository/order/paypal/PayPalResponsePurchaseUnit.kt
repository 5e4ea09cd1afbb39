/*
 * One entry of PayPalPayer.purchase_units; reference_id, payments and shipping may each be null,
 * so callers must check them.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
class PayPalResponsePurchaseUnit(
    @field:JsonFieldName("reference_id")
    val reference_id: String?,
    val payments: PayPalPayment?,
    val shipping: PayPalShipping?
)
