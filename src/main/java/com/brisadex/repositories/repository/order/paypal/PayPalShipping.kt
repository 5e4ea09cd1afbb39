/*
 * Shipping block of a purchase unit; both address and name are nullable and must be checked before
 * use.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class PayPalShipping(
    @field:JsonFieldName("address")
    val address: PayPalShippingAddress?,
    @field:JsonFieldName("name")
    val name: PayPalAddressNameField?
)
