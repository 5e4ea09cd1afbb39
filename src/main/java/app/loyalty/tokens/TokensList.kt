/*
 * Token collections split by status, grouped by brand except past, which is a flat list; any part
 * may be null.
 */
package app.loyalty.tokens

import app.content.Brand
import app.content.TokenCollection

data class TokensList(
    val comingSoon: Map<Brand?, List<TokenCollection>>?,
    val locked: Map<Brand?, List<TokenCollection>>?,
    val unlocked: Map<Brand?, List<TokenCollection>>?,
    val claimed: Map<Brand?, List<TokenCollection>>?,
    val past: List<TokenCollection>?,
)
