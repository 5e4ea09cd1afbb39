/*
 * Wraps an Adyen payment methods response together with an optional mutable list of saved card
 * ids; @Keep protects it from shrinking.
 */
package com.brisadex.repositories.repository.basket.order.paymentmethods

import androidx.annotation.Keep

import com.adyen.checkout.components.core.PaymentMethodsApiResponse

@Keep
data class PaymentMethodsApiResponseExtended(
    val paymentMethodsApiResponse: PaymentMethodsApiResponse,
    val validSavedCreditCardIds: MutableList<String>? = null
)
