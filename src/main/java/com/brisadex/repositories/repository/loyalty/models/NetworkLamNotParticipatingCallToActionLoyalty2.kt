/*
 * Copies the four optional call-to-action fields unchanged into the domain
 * LamNotParticipatingCallToAction.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamNotParticipatingCallToAction

@Keep
data class NetworkLamNotParticipatingCallToActionLoyalty2(
    /**
     * Optional
     */
    val copyText: String? = null,

    /**
     * Optional
     */
    val headline: String? = null,

    /**
     * Optional
     */
    val image: String? = null,

    /**
     * Optional
     */
    val imageAltText: String? = null
) {
    /**
     * Never returns null: unlike the LAM item mappers, no field is required here, so an all-null
     * input gives an all-null result.
     */
    fun toLamNotParticipatingCallToAction(): LamNotParticipatingCallToAction {
        return LamNotParticipatingCallToAction(
            copyText = copyText,
            headline = headline,
            image = image,
            imageAltText = imageAltText
        )
    }
}
