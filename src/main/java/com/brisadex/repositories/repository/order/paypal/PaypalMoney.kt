/*
 * Pairs a currency code with a string value; currenyCode maps to currency_code.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

import json.JsonFieldName

@Keep
data class PaypalMoney(@field:JsonFieldName("currency_code") val currenyCode: String, val value: String)
