/*
 * A serializable stored card with a fixed id. The security code is declared outside the
 * constructor, so it is left out of equals, hashCode, toString and copy.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreditCard constructor(
    val id: Int,
    var firstname: String?,
    var lastname: String?,
    var cardBrand: String?,
    var cardNumber: String?,
    var cardExpirationDate: String?
) : Serializable {
    var cardSecurityCode: String? = null
}
