/*
 * Models one home hub stage module from an AEM response, grouping headline, subline, copy, image
 * or video, two link items, layout and inversion flags and a customer group. Every property is
 * nullable, so callers must handle any part being absent.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMHomeHubStageResponse(
    val backgroundColor: String?,
    val brandName: String?,
    val firstChild: Boolean?,
    val firstLinkItem: AEMLinkItemResponse?,
    val firstPageModule: Boolean?,
    val headline: AEMHeadlineResponse?,
    val height: Boolean?,
    val imageItem: AEMImageItemResponse?,
    val videoItem: AEMVideoItemResponse?,
    val invert: Boolean?,
    val invertSmall: Boolean?,
    val logoType: String?,
    val secondLinkItem: AEMLinkItemResponse?,
    val subline: AEMSublineResponse?,
    val supersized: Boolean?,
    val switchHeadline: Boolean?,
    val switchTime: String?,
    val textboxPositionHorizontal: String?,
    val textboxPositionHorizontalSmall: String?,
    val hideCta: Boolean?,
    val copy: String?,
    val plainCopy: String?,
    val campaignId: String?,
    val customerGroup: AEMCustomerGroupResponse?
)
