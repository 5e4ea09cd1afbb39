/*
 * Holds activation and deactivation texts plus an optional LamWithdrawPopUp.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

/**
 * Every field is nullable, so each may be absent.
 */
@Keep
data class LamParticipation(
    val activationHeadline: String?,
    val activationCopyText: String?,
    val activationCheckboxText: String?,
    val activationButtonText: String?,
    val deactivationText: String?,
    val withdrawPopUp: LamWithdrawPopUp?
)
