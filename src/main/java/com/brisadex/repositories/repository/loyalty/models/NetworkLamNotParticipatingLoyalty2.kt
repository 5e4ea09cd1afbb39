/*
 * Maps the network model to LamNotParticipating, copying the welcome text and converting a present
 * call to action through its own mapper.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamNotParticipating

@Keep
data class NetworkLamNotParticipatingLoyalty2(
    /**
     * Optional
     */
    val welcomeCopyText: String? = null,

    /**
     * Optional
     */
    val callToAction: NetworkLamNotParticipatingCallToActionLoyalty2? = null
) {
    fun toLamNotParticipating(): LamNotParticipating {
        // A null call to action stays null instead of failing.
        return LamNotParticipating(
            welcomeCopyText = welcomeCopyText,
            callToAction = callToAction?.toLamNotParticipatingCallToAction()
        )
    }
}
