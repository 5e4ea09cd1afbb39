/*
 * Groups welcome copy, a participating status and a call to action, each nullable.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamParticipating(
    val welcomeCopyText: String?,
    val status: LamParticipatingStatus?,
    val callToAction: LamParticipatingCallToAction?,
)
