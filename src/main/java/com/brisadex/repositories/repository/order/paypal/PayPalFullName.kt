/*
 * Wraps a required full_name; unlike PayPalAddressNameField, it does not allow null.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
data class PayPalFullName(
    val full_name: String,
)
