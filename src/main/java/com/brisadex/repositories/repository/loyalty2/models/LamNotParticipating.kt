/*
 * Welcome copy and an optional call to action, both nullable.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamNotParticipating(
    val welcomeCopyText: String?,
    val callToAction: LamNotParticipatingCallToAction?,
)
