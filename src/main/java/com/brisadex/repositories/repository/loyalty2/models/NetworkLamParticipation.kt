/*
 * Holds nullable activation and deactivation texts plus an optional withdraw pop-up, and converts
 * them into a LamParticipation.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamParticipation(
    val activationHeadline: String? = null,
    val activationCopyText: String? = null,
    val activationCheckboxText: String? = null,
    val activationButtonText: String? = null,
    val deactivationText: String? = null,
    val withdrawPopUp: NetworkLamWithdrawPopUp? = null
) {
    /**
     * Texts pass through unchanged, nulls included; the pop-up is converted by its own
     * toLamWithdrawPopUp only when present, otherwise withdrawPopUp stays null.
     */
    fun toLamParticipation(): LamParticipation {
        return LamParticipation(
            activationHeadline = this.activationHeadline,
            activationCheckboxText = this.activationCheckboxText,
            activationButtonText = this.activationButtonText,
            activationCopyText = this.activationCopyText,
            deactivationText = this.deactivationText,
            withdrawPopUp = this.withdrawPopUp?.toLamWithdrawPopUp()
        )
    }
}
