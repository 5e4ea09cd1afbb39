package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

/**
 *
 * @property[phoneHome] The customer's personal phone number.
 */
@Keep
data class CustomerRegistrationCustomer(
    val login: String,
    val email: String,
    val salutation: String?,
    val gender: Int?,
    @JsonFieldName("first_name") val firstName: String,
    @JsonFieldName("last_name") val lastName: String,
    @JsonFieldName("phone_home") val phoneHome: String?,
    var birthday: String?,
    val addresses: List<CustomerRegistrationAddressUS>? = null,
    @JsonFieldName("c_experiencePackageAddress") val experiencePackageAddress: String? = null,
    val enabled: Boolean = true,
    @JsonFieldName("c_emailValidationStatus") var emailValidationStatus: String? = null,
    @JsonFieldName("c_emailValidationStatusReason") var emailValidationStatusReason: String? = null,
    @JsonFieldName("c_registrationOptions") var registrationOptions: String? = null,
    @JsonFieldName("preferred_locale") var preferredLocale: String? = null
)
