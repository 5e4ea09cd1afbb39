/*
 * Pairs the customer data for registration with its password in a single request object.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
data class CustomerRegistrationRequest(
    val customer: CustomerRegistratonCustomer,
    val password: String
)
