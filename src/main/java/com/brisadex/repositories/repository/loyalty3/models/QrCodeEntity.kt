/*
 * Carries title, memberId and description as strings that may each be null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class QrCodeEntity(
    var title: String? = null,
    var memberId: String? = null,
    var description: String? = null,
)
