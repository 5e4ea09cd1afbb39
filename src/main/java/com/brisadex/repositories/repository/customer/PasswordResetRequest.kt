/*
 * Carries the identification for a password reset request; type is "email" unless a caller passes
 * another value.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
data class PasswordResetRequest(
        val identification: String,
        val type : String = "email"
)
