/*
 * Carries the optional texts of a withdraw confirmation pop-up as read from the network and copies
 * them one-to-one into a LamWithdrawPopUp.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamWithdrawPopUp(
    val withdrawCancelButton: String? = null,
    val withdrawButton: String? = null,
    val withdrawPopupText: String? = null,
    val withdrawPopupHeadline: String? = null
) {
    /**
     * No defaults are applied, so missing texts stay null.
     */
    fun toLamWithdrawPopUp() = LamWithdrawPopUp(
        withdrawCancelButton = withdrawCancelButton,
        withdrawButton = withdrawButton,
        withdrawPopupText = withdrawPopupText,
        withdrawPopupHeadline = withdrawPopupHeadline
    )
}
