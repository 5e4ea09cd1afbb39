/*
 * A grid-of-teasers module: id, name, customer group, brand and campaign id go to AEMModule, while
 * this class keeps the teaser list plus layout flags and colours.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand

@Keep
class AEMFullBleedGridTeaser(
    moduleId: String,
    moduleName: String,
    customerGroup: AEMCustomerGroup?,
    brand: Brand?,
    campaignId: String?,
    teaser: List<AEMTeaser>?,
    showInFullbleed: Boolean,
    showWithGaps: Boolean,
    backgroundColorBottom: String?,
    backgroundColorTop: String?,
    shrinkTextOnly: Boolean?,
) : AEMModule(moduleId, moduleName, customerGroup = customerGroup, brand = brand, campaignId = campaignId) {
    /**
     * Plain constructor parameters are copied into read-only properties here, giving the same
     * public getters as declaring them val in the constructor.
     */
    val teaser: List<AEMTeaser>? = teaser
    val showInFullbleed: Boolean = showInFullbleed
    val showWithGaps: Boolean = showWithGaps
    val backgroundColorBottom: String? = backgroundColorBottom
    val backgroundColorTop: String? = backgroundColorTop
    val shrinkTextOnly: Boolean? = shrinkTextOnly
}
