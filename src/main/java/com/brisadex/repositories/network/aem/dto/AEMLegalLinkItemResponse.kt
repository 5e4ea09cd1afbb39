/*
 * Holds one legal link with icon, text and target, each of them nullable.
 */
package com.brisadex.repositories.network.aem.dto

import androidx.annotation.Keep

@Keep
data class AEMLegalLinkItemResponse(
    val iconUrl: String?,
    val textId: String?,
    val text: String?,
    val target: String?,
    val marketingId: String?
)
