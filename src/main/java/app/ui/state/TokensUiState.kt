/*
 * Holds the immutable state of a token screen: the loading and error flags, text values grouped by
 * token status (coming soon, locked, unlocked, claimed, expired), the token collections themselves
 * and one animation URL. Every field has a default, so an instance can be built from only the
 * values known so far.
 */
package app.ui.state

import be.BaseUiState

/**
 * The three overridden flags are also passed to the BaseUiState constructor, so both see the same
 * values, and copy() rebuilds the whole state when one field changes. The maps and list use star
 * projections, so any entry read from them comes back as Any? and needs a cast.
 */
data class TokensUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,

    val comingSoonStatus: String? = null,
    val comingSoonStart: String? = null,

    val lockedStatus: String? = null,
    val lockedAvailability: String? = null,

    val unlockedStatus: String? = null,
    val unlockedView: String? = null,
    val unlockedTapToView: String? = null,
    val unlockedClaim: String? = null,

    val claimedStatus: String? = null,
    val claimedValid: String? = null,
    val claimedOn: String? = null,
    val storeCheckInsAvailability: String? = null,
    val storeCheckInsTimeFrame: String? = null,
    val storeCheckInsCounter: String? = null,
    val claimedRedeemOnline: String? = null,
    val claimedApplyToBag: String? = null,
    val claimedRedeemOffline: String? = null,
    val claimedFindStore: String? = null,

    val expiredStatus: String? = null,

    // Term & conditions Link
    val tacLinkUrl: String? = null,
    val tacLinkText: String? = null,

    val tacLearnMore: String? = null,
    val pastTokensTitle: String? = null,

    val comingSoonTokens: Map<*, *>? = null,
    val lockedTokens: Map<*, *>? = null,
    val unlockedTokens: Map<*, *>? = null,
    val claimedTokens: Map<*, *>? = null,

    val pastTokens: List<*>? = null,

    val randomAnimatedCubeUrl: String? = null
) : BaseUiState(loading, error, errorMessage)
