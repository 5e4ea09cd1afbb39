/*
 * One entry of PayPalPayment.captures, exposing the capture id.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
class PayPalCapture(
    val id: String,
    status: String,
    links: List<PayPalURL>
)
