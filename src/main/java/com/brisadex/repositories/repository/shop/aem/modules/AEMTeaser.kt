/*
 * Teaser built on AEMHeadTeaser, which takes its arguments by position. campaignId comes before
 * customerGroup here but after brand in the super call, so keep that order when editing. A fixed
 * null and false fill two more slots.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand

@Keep
class AEMTeaser(
    moduleId: String,
    moduleName: String,
    campaignId: String?,
    customerGroup: AEMCustomerGroup?,
    brand: Brand?,
    backgroundColor: Int?,
    image: AEMImageItem?,
    video: AEMVideoItem?,
    contentArea: AEMContentArea?,
    copyText: String?,
    textboxPositionHorizontal: String?,
    textboxPositionVertical: String?,
    hideCta: Boolean?,
    smallMode: Boolean?
) : AEMHeadTeaser(
    moduleId,
    moduleName,
    customerGroup,
    brand,
    campaignId,
    backgroundColor,
    image,
    video,
    contentArea,
    textboxPositionHorizontal,
    textboxPositionVertical,
    null,
    hideCta,
    smallMode,
    false
)
