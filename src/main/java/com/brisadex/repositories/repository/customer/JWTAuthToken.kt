/*
 * Reads a JWT's claims without checking its signature. decodePayload takes the middle
 * dot-separated part, Base64url-decodes it and parses the JSON into expiry ("exp"), issued-at,
 * issuer and subject.
 */
package com.brisadex.repositories.repository.customer

import android.util.Base64

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson

import java.nio.charset.Charset

@Keep
class JWTAuthToken(
    @SerializedName("exp") val expirationDate: Long,
    val iat: Long,
    val iss: String,
    val sub: String
) {
    companion object {
        fun decodePayload(authToken: String): JWTAuthToken? {
            // For "Bearer a.b.c" the prefix is stripped and "b" is taken. A string with no dot
            // returns null here.
            val payload = authToken.removePrefix("Bearer ").split('.').getOrNull(1) ?: return null
            val bytes = Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP)
            val jsonString = String(bytes, Charset.forName("UTF-8"))
            return gsonInstance.safeFromJson(jsonString, JWTAuthToken::class.java)
        }
    }
}
