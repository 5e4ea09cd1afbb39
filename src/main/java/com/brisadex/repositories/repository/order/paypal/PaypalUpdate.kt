/*
 * Holds one update operation, with an op, a target path and a value.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
data class PaypalUpdate(
    val path: String,
    val op: String,
    val value: Any
)
