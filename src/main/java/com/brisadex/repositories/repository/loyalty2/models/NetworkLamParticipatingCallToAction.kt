/*
 * Copies both optional strings into LamParticipatingCallToAction unchanged;
 * NetworkLamParticipating calls this for its nested call to action.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamParticipatingCallToAction(
    val copyText: String? = null,
    val buttonText: String? = null,
) {

    fun toLamParticipatingCallToAction() = LamParticipatingCallToAction(
        copyText = copyText,
        buttonText = buttonText,
    )

}
