/*
 * Groups a PayPal shipping recipient's full name with their address.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
data class PayPalShippingDetail(
    val name: PayPalFullName,
    val address: PayPalAddress
)
