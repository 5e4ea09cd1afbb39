/*
 * Builds a LamParticipating from the welcome text, converting the nested status and call to action
 * each only when present, so absent parts stay null instead of failing.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamParticipating(
    val welcomeCopyText: String? = null,
    val status: NetworkLamParticipatingStatus? = null,
    val callToAction: NetworkLamParticipatingCallToAction? = null,
) {

    fun toLamParticipating() = LamParticipating(
        welcomeCopyText = welcomeCopyText,
        status = status?.toLamParticipatingStatus(),
        callToAction = callToAction?.toLamParticipatingCallToAction(),
    )

}
