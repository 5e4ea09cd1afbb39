/*
 * Request body for a password reset; type defaults to email.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class PasswordResetDraleLorDTO(
        val identification: String,
        val type: String = "email"
)
