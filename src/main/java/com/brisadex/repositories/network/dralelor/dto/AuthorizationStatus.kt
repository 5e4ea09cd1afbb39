/*
 * Authorization result holding a code, message text and integer status.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class AuthorizationStatus(
    val code: String,
    val message: String,
    val status: Int
)
