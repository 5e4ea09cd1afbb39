/*
 * Builds the domain content area from a content area response, mapping nested headline, subline
 * and link responses through their own mappers and copying flat fields.
 */
package app.aem.mapper

import brand.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMContentArea
import com.brisadex.repositories.repository.shop.aem.responses.AEMContentAreaResponse

/**
 * Both links get the caller's brand, and invert comes from the caller rather than the response.
 */
internal fun AEMContentAreaResponse.toContentArea(
    moduleBrand: Brand,
    inverted: Boolean
): AEMContentArea =
    AEMContentArea(
        firstLinkItem = firstLinkItem?.toLinkItem(moduleBrand),
        headline = headline?.toTitle(),
        invert = inverted,
        secondLinkItem = secondLinkItem?.toLinkItem(moduleBrand),
        subline = subline?.toTitle(),
        supersizedHeadline = supersizedHeadline,
        switchHeadline = switchHeadline,
        text = plainCopy,
        campaignId = campaignId
    )
