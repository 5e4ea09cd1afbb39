/*
 * Pairs the customer registration record with its password as one request body.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class CustomerRegistrationRequest(
    val customer: CustomerRegistrationCustomer,
    val password: String
)
