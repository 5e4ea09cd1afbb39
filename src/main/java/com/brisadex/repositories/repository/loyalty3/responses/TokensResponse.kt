/*
 * Wraps a list of TokenResponse records; the list itself may be null, not just empty.
 */
package com.brisadex.repositories.repository.loyalty3.responses

import androidx.annotation.Keep

@Keep
data class TokensResponse(
    val tokens: List<TokenResponse>?
)
