/*
 * Carries a token reply: nullable status code, messages and token.
 */
package com.brisadex.repositories.repository.obbera.responses

import androidx.annotation.Keep

@Keep
class TokenResponse(
    val statusCode: Int?,
    val statusMessage: String?,
    val msg: String?,
    val token: String?,
)
