/*
 * Groups a content area's headline, subline, two link items, link request settings, copy text and
 * display flags, with every field nullable.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMContentAreaResponse(
    val configured: Boolean?,
    val firstLinkItem: AEMLinkItemResponse?,
    val headline: AEMHeadlineResponse?,
    val invert: Boolean?,
    val invertSmall: Boolean?,
    val linkRequestSettings: AEMLinkRequestSettingsResponse?,
    val secondLinkItem: AEMLinkItemResponse?,
    val subline: AEMSublineResponse?,
    val supersizedHeadline: Boolean?,
    val switchHeadline: Boolean?,
    val copy: String?,
    val plainCopy: String?,
    val campaignId: String?
)
