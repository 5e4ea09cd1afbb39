/*
 * Holds loyalty participation texts and an optional withdraw pop-up as received from the network,
 * and maps them to the LamParticipation model.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamParticipation

@Keep
data class NetworkLamParticipationDraleLorLoyalty2DTO constructor(
    val activationHeadline: String? = null,
    val activationCopyText: String? = null,
    val activationCheckboxText: String? = null,
    val activationButtonText: String? = null,
    val deactivationText: String? = null,
    val withdrawPopUp: NetworkLamWithdrawPopUpLoyalty2? = null
){

    fun toLamParticipation(): LamParticipation {

        // Arguments are positional, so their order must match the LamParticipation constructor;
        // nulls pass through unchanged, and the pop-up is converted only when present.
        return  LamParticipation(
            activationHeadline ,
            activationCopyText ,
            activationCheckboxText ,
            activationButtonText ,
            deactivationText ,
            withdrawPopUp?.toLamWithdrawPopUp()
        )
    }

}
