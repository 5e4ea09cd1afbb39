/*
 * Holds the customer part of a registration request: home phone and experience package address may
 * be null, enabled defaults to true, and the two email validation fields start as null but are var
 * so they can be set after construction.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
data class CustomerRegistratonCustomer(
    val login: String,
    val email: String,
    val salutation: String,
    val gender: Int,
    val first_name: String,
    val last_name: String,
    val phone_home: String?,
    val c_experiencePackageAddress: String?,
    val enabled: Boolean = true,
    var c_emailValidationStatus: String? = null,
    var c_emailValidationStatusReason:String? = null
)
