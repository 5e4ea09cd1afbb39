/*
 * Holds a registration address: street number and second address line may be null, while the other
 * fields are required.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
data class CustomerRegistrationAddress(
    val address1: String,
    val streetNo: String?,
    val address2: String?,
    val postalCode: String,
    val city: String,
    val country_code: String
    )
