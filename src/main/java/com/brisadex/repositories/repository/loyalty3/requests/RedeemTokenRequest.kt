/*
 * Holds a token identifier with its host and site, each nullable.
 */
package com.brisadex.repositories.repository.loyalty3.requests

import androidx.annotation.Keep

@Keep
data class RedeemTokenRequest(
    val tokenId: String?,
    val host: String?,
    val site: String?
)
