/*
 * US-style registration address whose fields all default to null, with state_code and postal_code
 * used as the JSON key names for the state and postal code.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerRegistrationAddressUS(
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    @SerializedName(value = "state_code") val stateCode: String? = null,
    @SerializedName(value = "postal_code") val postalCode: String? = null,
)
