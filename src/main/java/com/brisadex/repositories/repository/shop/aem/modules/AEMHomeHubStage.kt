/*
 * One slider stage, modelled as an AEMHeadTeaser whose module id and name are both
 * ModuleType.HOME_HUB_STAGE.id, plus its own switchTime and firstChild.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import app.aem.mapper.ModuleType
import brand.Brand

/**
 * Callers cannot choose verticalAlignment, tooltip, smallImage or extraSmallImage; those inherited
 * properties always hold the fixed values passed below.
 */
@Keep
class AEMHomeHubStage(
    backgroundColor: Int?,
    image: AEMImageItem?,
    video: AEMVideoItem?,
    contentArea: AEMContentArea?,
    horizontalAlignment: String?,
    tooltipText: String?,
    hideCta: Boolean?,
    val switchTime: Int?,
    smallMode: Boolean?,
    customerGroup: AEMCustomerGroup?,
    val firstChild: Boolean?,
    brand: Brand?,
    campaignId: String?,
) : AEMHeadTeaser(
    moduleId = ModuleType.HOME_HUB_STAGE.id,
    moduleName = ModuleType.HOME_HUB_STAGE.id,
    customerGroup = customerGroup,
    brand = brand,
    campaignId = campaignId,
    backgroundColor = backgroundColor,
    image = image,
    video = video,
    contentArea = contentArea,
    horizontalAlignment = horizontalAlignment,
    verticalAlignment = "bottom",
    tooltip = null,
    hideCta = hideCta,
    smallImage = false,
    extraSmallImage = false
)
