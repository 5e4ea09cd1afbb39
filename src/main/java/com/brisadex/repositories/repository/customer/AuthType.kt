/*
 * Maps a type string to a customer authentication kind, with GUEST as the fallback.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
enum class AuthType(val type: String) {
    GUEST("guest"),
    REGISTERED("registered");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Registered" or any other unknown string
         * yields GUEST.
         */
        fun fromType(type: String?): AuthType {
            return AuthType.entries.find { it.type == type } ?: GUEST
        }
    }

    override fun toString(): String {
        return type
    }
}
