/*
 * All fields are nullable but have no defaults, so callers must pass each one, even when it is
 * null.
 */
package com.brisadex.repositories.repository.basket.payment

import androidx.annotation.Keep

@Keep
data class ThreeDSDetails(
    val holderName: String?,
    val redirectResult: String?,
    val md: String?,
    val pares: String?,
    val paymentData: String?
)
