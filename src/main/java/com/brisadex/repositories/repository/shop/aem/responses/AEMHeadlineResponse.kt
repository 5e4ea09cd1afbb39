/*
 * Headline data from an AEM response: text, plain text, colors and an uppercase flag, all
 * nullable.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMHeadlineResponse(
    val headline: String?,
    val headlineColorOverride: String?,
    val headlineColors: List<AEMHeadlineColor>?,
    val headlineUppercase: Boolean?,
    val plainHeadline: String?
)
