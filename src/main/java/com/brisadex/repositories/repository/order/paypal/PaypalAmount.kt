/*
 * Holds a string-valued money amount plus an optional breakdown; currencyCode maps to the JSON key
 * currency_code.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

import json.JsonFieldName

@Keep
data class PaypalAmount(
    @field:JsonFieldName("currency_code") val currencyCode: String,
    val value: String,
    val breakdown: PaypalBreakdown?
)
