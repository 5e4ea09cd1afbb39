/*
 * Holds nullable display texts, a text color and an image for a promotion status.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamPromotionStatus(
    val textColor: String?,
    val welcomeCopyText: String?,
    val noPromotionRunningText: String?,
    val noPromotionRunningHeadline: String?,
    val noPromotionImage: String?
)
