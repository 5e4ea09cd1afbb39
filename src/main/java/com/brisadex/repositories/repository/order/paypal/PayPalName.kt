/*
 * A person's given name and surname, both required and non-null.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
class PayPalName(
    val given_name: String,
    val surname: String
)
