/*
 * Builds a LamNotParticipating from the welcome text and converts the nested call to action only
 * when it is present; the result itself is never null.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamNotParticipating(
    val welcomeCopyText: String? = null,
    val callToAction: NetworkLamNotParticipatingCallToAction? = null,
) {

    fun toLamNotParticipating() = LamNotParticipating(
        welcomeCopyText = welcomeCopyText,
        callToAction = callToAction?.toLamNotParticipatingCallToAction(),
    )

}
