/*
 * Address sent with a customer registration, where address1, postalCode and city must be given and
 * the fields with defaults can be left out.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerRegistrationAddress(
    val address1: String,
    val streetNo: String? = null,
    val address2: String?,
    val postalCode: String,
    val state: String? = null,
    val city: String,
    @SerializedName(value = "country_code") val countryCode: String? = null,
)
