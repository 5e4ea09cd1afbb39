package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

/**
 * Payment Klarna Details
 *
 * @property amount Payment Amount
 * @property paymentMethodId Klarna payment method id
 * @property cRedirectResult Klarna redirect
 */
@Keep
data class PaymentKlarnaDetails(
    val amount: Double,
    val paymentMethodId: String,
    val cPaymentOption: String,
    val cRedirectResult: String? = null
)
