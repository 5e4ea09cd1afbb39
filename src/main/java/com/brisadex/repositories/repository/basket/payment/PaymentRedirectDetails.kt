/*
 * Holds redirect payment data; only the redirect result may be left out, and it then defaults to
 * null.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

@Keep
data class PaymentRedirectDetails(
    val amount: Double,
    val paymentMethodId: String,
    val cPaymentOption: String,
    val cRedirectResult: String? = null
)
