/*
 * Models a customer registration request: a nested user record plus a process token. Consent,
 * registration source, account type and a list of addresses are their own nested records, and
 * every field is nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class CIAMRegistrationCustomer(
    val user: User?,
    val processToken: String?
) {
    /**
     * The name fields map to the JSON keys first_Name and last_Name through JsonFieldName, while
     * other properties use their Kotlin names. address defaults to null, so callers may leave it
     * out.
     */
    @Keep
    data class User(
        val salutation: String?,
        @field:JsonFieldName("first_Name")
        val firstName: String?,
        @field:JsonFieldName("last_Name")
        val lastName: String?,
        val dateOfBirth: String?,
        val phoneNumber: String?,
        val email: String?,
        val gender: String?,
        val password: String?,
        val locale: String?,
        val consent: Consent?,
        val registrationDetails: RegistrationDetails?,
        val accountType: AccountType?,
        val address: List<Address>? = null,
    )

    data class Consent(
        val emailPermission: Boolean?,
        val thirdPartyDataMatchPermission: Boolean?,
    )

    data class Address(
        val stateOrProvince: String?,
        val city: String?,
        val postalCode: String?,
        val street: String?,
        val additionalDetails: String?
    )

    data class RegistrationDetails(
        val sourceId: String?
    )

    data class AccountType(
        val emailValidationStatus: String?,
        val emailValidationStatusReason: String?,
    )
}
