/*
 * Holds only host and site, both nullable, with no other fields.
 */
package com.brisadex.repositories.repository.loyalty3.requests

import androidx.annotation.Keep

@Keep
data class ValidateTokenRequest(
    val host: String?,
    val site: String?
)
