/*
 * Describes a credit card payment whose paymentMethodId defaults to CREDIT_CARD, while the token
 * and expiry month and year may stay null.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

@Keep
data class PaymentCreditCardDetails(
    val amount: Double,
    val paymentMethodId: String = "CREDIT_CARD",
    val cardType: String,
    val transactionId: String,
    val requestId: String,
    val token: String? = null,
    val cardholder: String,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val maskedAccountNumber: String
)
