/*
 * Holds the list of applicable payment methods.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/**
 * The list must be passed explicitly, even as null.
 */
@Keep
data class PaymentMethodDraleLorDTO(
    val applicable_payment_methods: List<PaymentMethodRes>?
)
