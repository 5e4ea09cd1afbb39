/*
 * Holds an email registration reply's token, error text and message, each nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class EmailRegistrationStatusDralelorDTO (
    var processToken: String? = null,
    var errorMessage: String? = null,
    var message: String? = null
)
