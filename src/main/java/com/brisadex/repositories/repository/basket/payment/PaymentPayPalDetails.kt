/*
 * Holds the amount and PayPal identifiers for one payment; only token may be left out, and it then
 * defaults to null.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

@Keep
data class PaymentPayPalDetails(
    val amount: Double,
    val paymentMethodId: String,
    val transactionId: String,
    val requestId: String,
    val payerid: String,
    val token: String? = null
)
