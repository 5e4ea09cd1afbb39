/*
 * Holds a teaser's text block: two titles, body text, up to two links, three display flags and a
 * campaign id, all nullable.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
data class AEMContentArea(
    val firstLinkItem: AEMLinkItem?,
    val headline: AEMTitle?,
    val invert: Boolean?,
    val secondLinkItem: AEMLinkItem?,
    val subline: AEMTitle?,
    val supersizedHeadline: Boolean?,
    val switchHeadline: Boolean?,
    val text: String?,
    val campaignId: String?
)
