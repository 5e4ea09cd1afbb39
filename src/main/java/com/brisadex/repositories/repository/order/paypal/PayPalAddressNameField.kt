/*
 * Wraps a nullable full_name; PayPalShipping uses it as its name field.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
data class PayPalAddressNameField(
    val full_name: String?
)
