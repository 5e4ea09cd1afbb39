/*
 * Builds a teaser from its module id and name, campaign, customer group, brand, background colour,
 * media and content area. Image and video media come from the response's own items first, then
 * from its slot. The content area gathers both link items, headline, subline, invert flag and copy
 * texts. The small text box position defaults to left horizontally and bottom vertically.
 */
package app.aem.mapper

import app.util5.parseColorOrNull
import brand.Brand

import com.brisadex.repositories.repository.shop.aem.modules.AEMContentArea
import com.brisadex.repositories.repository.shop.aem.modules.AEMTeaser
import com.brisadex.repositories.repository.shop.aem.responses.AEMTeaserItemResponse

import de.renrifen.mad.core.common.safeLet

/**
 * Brand.fromString is evaluated separately for the teaser and each link item, and a null invert
 * counts as false.
 */
fun AEMTeaserItemResponse.toTeaser(): AEMTeaser? =
    safeLet(moduleID, moduleName) { moduleID, moduleName ->
        AEMTeaser(
            moduleID,
            moduleName,
            campaignId,
            customerGroup?.toCustomerGroup(),
            Brand.fromString(brandName),
            backgroundColor?.parseColorOrNull(),
            imageItem?.surl?.let {
                // The image item is used only when both its surl and url are non-null.
                imageItem?.url?.let {
                    imageItem?.toImageItem()
                }
            } ?: slot?.surl?.let {
                // Otherwise the slot is tried under the same rule. A video item that maps to null
                // falls back to the slot's video.
                slot?.url?.let {
                    slot?.toImageItem()
                }
            },
            videoItem?.toVideoItem() ?: slot?.toVideoItem(),
            AEMContentArea(
                firstLinkItem?.toLinkItem(Brand.fromString(brandName)),
                headline?.toTitle(),
                invert == true,
                secondLinkItem?.toLinkItem(Brand.fromString(brandName)),
                subline?.toTitle(sublineText),
                supersizedHeadline,
                false,
                plainCopy,
                campaignId,
            ),
            copy,
            textboxPositionHorizontalSmall ?: "left",
            textboxPositionVerticalSmall ?: "bottom",
            hideCta,
            smallMode
        )
    }
