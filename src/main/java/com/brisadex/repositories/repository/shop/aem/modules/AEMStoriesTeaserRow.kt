/*
 * Module holding a non-null list of teasers under an optional headline. The uppercase and
 * bottom-margin flags are nullable, and base fields pass to AEMModule unchanged.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand

@Keep
class AEMStoriesTeaserRow(
    moduleId: String,
    moduleName: String,
    customerGroup: AEMCustomerGroup?,
    brand: Brand?,
    campaignId: String?,
    val teaser: List<AEMTeaser>,
    val headline: AEMTitle?,
    val headlineUppercase: Boolean?,
    val noMarginBottom: Boolean?
) : AEMModule(moduleId, moduleName, customerGroup = customerGroup, brand = brand, campaignId = campaignId)
