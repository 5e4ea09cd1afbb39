package app.loyalty.tokens

import app.content.TokenCollection

/**
 * Past is a flat list; the other sections are grouped into maps.
 */
data class TokensList(
    val comingSoon: Map<String, List<TokenCollection>>?,
    val locked: Map<String, List<TokenCollection>>?,
    val unlocked: Map<String, List<TokenCollection>>?,
    val claimed: Map<String, List<TokenCollection>>?,
    val past: List<TokenCollection>?,
)
