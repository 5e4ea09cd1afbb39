/*
 * Pairs a payment method type with an optional, mutable name and description; @Keep stops code
 * shrinking from removing it.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods

import androidx.annotation.Keep

import com.brisadex.repositories.repository.basket.PaymentMethodType

@Keep
class PaymentMethod(
    val type: PaymentMethodType,
    var name: String? = null,
    var description: String? = null
)
