package navigation

import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem

/**
 * Opens a home teaser's link: its href, category id, category refinement filter and link type,
 * with the teaser's module name for tracking (teaserId, itemCode) and its campaign id.
 */
fun interface LinkHandler {
    fun openLink(
        href: String,
        categoryId: String,
        categories: List<String>?,
        linkType: AEMLinkItem.LinkType?,
        teaserId: String,
        itemCode: String?,
        campaignId: String?,
    )
}
