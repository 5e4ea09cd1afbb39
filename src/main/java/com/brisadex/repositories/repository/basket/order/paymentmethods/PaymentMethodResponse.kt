/*
 * Wraps a nullable list of applicable payment methods.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods

import androidx.annotation.Keep

@Keep
data class PaymentMethodResponse(
    val applicable_payment_methods: List<PaymentMethodRes>?
)
