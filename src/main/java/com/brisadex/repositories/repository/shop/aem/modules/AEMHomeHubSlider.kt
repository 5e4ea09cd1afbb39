/*
 * Groups a non-null list of AEMHomeHubStage items with a slider-level switchTime; each stage also
 * carries its own switchTime.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand

@Keep
class AEMHomeHubSlider(
    moduleId: String,
    moduleName: String,
    customerGroup: AEMCustomerGroup?,
    brand: Brand?,
    campaignId: String?,
    val stages: List<AEMHomeHubStage>,
    val switchTime: Int?
) : AEMModule(moduleId, moduleName, customerGroup = customerGroup, brand = brand, campaignId = campaignId)
