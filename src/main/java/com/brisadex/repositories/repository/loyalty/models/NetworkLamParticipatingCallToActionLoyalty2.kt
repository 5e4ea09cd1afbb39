/*
 * Copies copy text and button text one to one into LamParticipatingCallToAction with no checks, so
 * nulls pass through and an object is always returned.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamParticipatingCallToAction

@Keep
data class NetworkLamParticipatingCallToActionLoyalty2(
    /**
     * Optional
     */
    val copyText: String? = null,

    /**
     * Optional
     */
    val buttonText: String? = null
) {
    fun toLamParticipatingCallToAction(): LamParticipatingCallToAction {
        return LamParticipatingCallToAction(
            copyText = copyText,
            buttonText = buttonText
        )
    }
}
