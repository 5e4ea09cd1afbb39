/*
 * Customer address record whose @SerializedName annotations tie Kotlin-style property names to
 * snake_case or c_-prefixed JSON keys for Gson. Unannotated properties use their own names as
 * keys.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCustomerAddress(
    var salutation : String? = null,
    @SerializedName("first_name")
    var firstName : String? = null,
    @SerializedName("last_name")
    var lastName : String? = null,
    @SerializedName("full_name")
    var fullName : String? = null,
    var address1 : String? = null,
    @SerializedName("c_streetNo")
    var streetNumber : String? = null,
    var address2 : String? = null,
    @SerializedName("c_address3")
    var address3 : String? = null,
    @SerializedName("postal_code")
    var postalCode: String? = null,
    var city: String? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    var phone: String? = null,
    @SerializedName("c_birthday")
    var birthday: String? = null,
    @SerializedName("c_ocOrderType")
    var ocOrderType: String? = null,
    @SerializedName("c_isChangedAddress")
    var isAddressChanged: Boolean? = null,
    var preferred: Boolean? = false,
    @SerializedName("c_preferredShippingAddress")
    var isPreferredShippingAddress: Boolean? = false
)
