/*
 * A header teaser module carrying image and video items, a content area, alignment strings, a
 * tooltip and display flags; it is open so AEMHomeHubStage can extend it.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand

@Keep
open class AEMHeadTeaser(
    moduleId: String,
    moduleName: String,
    customerGroup: AEMCustomerGroup?,
    brand: Brand?,
    campaignId: String?,
    val backgroundColor: Int?,
    val image: AEMImageItem?,
    val video: AEMVideoItem?,
    val contentArea: AEMContentArea?,
    val horizontalAlignment: String?,
    val verticalAlignment: String?,
    val tooltip: AEMTooltip?,
    val hideCta: Boolean?,
    val smallImage: Boolean?,
    val extraSmallImage: Boolean?
) : AEMModule(moduleId, moduleName, customerGroup = customerGroup, brand = brand, campaignId = campaignId)
