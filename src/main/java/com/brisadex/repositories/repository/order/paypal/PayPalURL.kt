/*
 * Describes one PayPal link by relation and href; method may be null.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
data class PayPalURL(
    val rel: String,
    val href: String,
    val method: String?
)
