/*
 * Immutable holder for a withdraw pop-up's headline, text and two button labels, each nullable.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamWithdrawPopUp(
    val withdrawCancelButton: String?,
    val withdrawButton: String?,
    val withdrawPopupText: String?,
    val withdrawPopupHeadline: String?
)
