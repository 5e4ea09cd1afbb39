/*
 * Holds one teaser module's data as nullable properties: text, colours, layout positions, flags,
 * and nested link, headline, media, slot and customer-group responses.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMTeaserItemResponse(
    val moduleName: String?,
    val backgroundColor: String?,
    val brandName: String?,
    val copy: String?,
    val plainCopy: String?,
    val firstLinkItem: AEMLinkItemResponse?,
    val secondLinkItem: AEMLinkItemResponse?,
    val headline: AEMHeadlineResponse?,
    val subline: AEMSublineResponse?,
    val sublineText: String?,
    val headlineUppercase: String?,
    val hideCta: Boolean?,
    val invert: Boolean?,
    val moduleID: String?,
    val slot: AEMSlotResponse?,
    val imageItem: AEMImageItemResponse?,
    val videoItem: AEMVideoItemResponse?,
    val supersizedHeadline: Boolean?,
    val textboxPositionHorizontal: String?,
    val textboxPositionHorizontalSmall: String?,
    val textboxPositionVertical: String?,
    val textboxPositionVerticalSmall: String?,
    val campaignId: String?,
    val smallMode: Boolean?,
    val customerGroup: AEMCustomerGroupResponse?
)
