/*
 * Carries a Google Pay amount, payment method id and token together.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

@Keep
data class GooglePayDetails(
    val amount: Double,
    val paymentMethodId: String,
    val cGooglePayToken: String
)
