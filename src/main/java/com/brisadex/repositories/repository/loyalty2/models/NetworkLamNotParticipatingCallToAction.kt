/*
 * Copies the four optional call-to-action strings into LamNotParticipatingCallToAction without
 * checks, so any of them may stay null; NetworkLamNotParticipating calls this for its call to
 * action.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamNotParticipatingCallToAction(
    val copyText: String? = null,
    val headline: String? = null,
    val image: String? = null,
    val imageAltText: String? = null,
) {

    fun toLamNotParticipatingCallToAction() = LamNotParticipatingCallToAction(
        copyText = copyText,
        headline = headline,
        image = image,
        imageAltText = imageAltText,
    )

}
