/*
 * Maps a link response to a domain link, with the brand supplied by the module that owns it.
 */
package app.aem.mapper

import brand.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem
import com.brisadex.repositories.repository.shop.aem.responses.AEMLinkItemResponse

/**
 * Prefers translatedTitle over title. Style is PRIMARY only when primaryLink is true, so null
 * gives SECONDARY, and a color such as "red" without a leading # is dropped.
 */
internal fun AEMLinkItemResponse.toLinkItem(moduleBrand: Brand): AEMLinkItem =
    AEMLinkItem(
        title = this.translatedTitle ?: this.title,
        href = this.href,
        categoryId = this.categoryId,
        categoryRefinementFilter = this.categoryRefinementFilter,
        style = if (this.primaryLink == true)
            AEMLinkItem.Style.PRIMARY
        else
            AEMLinkItem.Style.SECONDARY,
        color = this.color?.takeIf { it.startsWith("#") },

        linkType = AEMLinkItem.LinkType.fromType(this.type),
        brand = moduleBrand,
    )
