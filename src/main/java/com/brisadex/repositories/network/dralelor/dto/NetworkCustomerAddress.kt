package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import cb.c_2

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
@Keep
data class NetworkCustomerAddress(
    var salutation : String? = null,
    @c_2("first_name")
    var firstName : String? = null,
    @c_2("last_name")
    var lastName : String? = null,
    @c_2("full_name")
    var fullName : String? = null,
    var address1 : String? = null,
    @c_2("c_streetNo")
    var streetNumber : String? = null,
    var address2 : String? = null,
    @c_2("c_address3")
    var address3 : String? = null,
    @c_2("postal_code")
    var postalCode: String? = null,
    var city: String? = null,
    @c_2("state_code")
    var stateCode: String? = null,
    @c_2("country_code")
    var countryCode: String? = null,
    var phone: String? = null,
    @c_2("c_birthday")
    var birthday: String? = null,
    @c_2("c_ocOrderType")
    var ocOrderType: String? = null,
    @c_2("c_isChangedAddress")
    var isAddressChanged: Boolean? = null,
    var preferred: Boolean? = false,
    @c_2("c_preferredShippingAddress")
    var isPreferredShippingAddress: Boolean? = false
)
