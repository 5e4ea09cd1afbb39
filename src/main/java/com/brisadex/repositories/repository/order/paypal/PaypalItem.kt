/*
 * Describes one line item; quantity is a string, and unitAmount maps to the JSON key unit_amount.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

import json.JsonFieldName

@Keep
data class PaypalItem(
    val name: String,
    @field:JsonFieldName("unit_amount") val unitAmount: PaypalMoney,
    val quantity: String,
    val description: String,
    val sku: String
)
