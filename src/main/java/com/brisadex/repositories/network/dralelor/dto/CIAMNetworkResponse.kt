/*
 * Holds a token response with access, id and refresh tokens, their expiry values, the token type
 * and customer identifiers. Every field is nullable and mutable, with no defaults.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class CIAMNetworkResponse(
        var access_token: String?,
        var id_token: String?,
        var refresh_token: String?,
        var expires_in: Long?,
        var refresh_token_expires_in: Long?,
        var token_type: String?,
        var usid: String?,
        var customer_id: String?,
        var enc_user_id: String?,
        var idp_access_token: String?,
        var idp_refresh_token: String?
)
