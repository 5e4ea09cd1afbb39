/*
 * Holds the four withdraw pop-up texts as parsed from the network and maps them one to one onto
 * the loyalty2 LamWithdrawPopUp model.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamWithdrawPopUp

@Keep
data class NetworkLamWithdrawPopUpLoyalty2(
    val withdrawCancelButton : String? = null,
    val withdrawButton : String? = null,
    val withdrawPopupText : String? = null,
    val withdrawPopupHeadline : String? = null,
) {
    /**
     * Each field is copied unchanged, so a missing text stays null in the domain model instead of
     * getting a fallback.
     */
    fun toLamWithdrawPopUp() = LamWithdrawPopUp(
        withdrawCancelButton = withdrawCancelButton,
        withdrawButton = withdrawButton,
        withdrawPopupText = withdrawPopupText,
        withdrawPopupHeadline = withdrawPopupHeadline,
    )
}
