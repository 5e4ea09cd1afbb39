/*
 * Combines minted tokens, token collections and the settings set of seen token ids into one
 * ResourceState holding a per-brand count of minted tokens. combine emits again whenever any
 * source emits, so a change in the seen set recounts without a reload. A loading source comes
 * before an error, and an error comes before success.
 */
package app.rewards

import app.content.Brand
import app.content.Token
import app.content.TokenCollection
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.error.ErrorMapper
import app.resource.ResourceState
import kotlinx.coroutines.flow.combine

class RewardsFlowProvider(
    private val loyaltyRepository: StoreDataSource,
    private val settingsRepository: SettingsRepository2,
) {

    /**
     * The first lambda parameter carries the List<Token> from getTokens and the second the
     * List<TokenCollection> from getRewards. forceReload goes to both repository calls.
     */
    fun observeRewards(forceReload: Boolean) = combine(
        loyaltyRepository.getTokens(forceReload, null, null),
        loyaltyRepository.getRewards(forceReload),
        settingsRepository.seenTokenIdsFlow,
    ) { rewardsResult: ResourceState<List<Token>>, tokensResult: ResourceState<List<TokenCollection>>, filters: Set<String> ->
        when {
            (rewardsResult.status == ResourceState.Status.LOADING || tokensResult.status == ResourceState.Status.LOADING) -> {
                // Because loading is checked first, one loading source and one failed source still
                // give loading.
                ResourceState.Factory.loading(null)
            }

            (rewardsResult.status == ResourceState.Status.ERROR || tokensResult.status == ResourceState.Status.ERROR) -> {
                // Both errors go to ErrorMapper.merge, and either of them may be null when only
                // one source failed.
                ResourceState.Factory.error(ErrorMapper().merge(rewardsResult.error, tokensResult.error), null)
            }

            else -> {

                // Missing data counts as an empty list, so a success without data gives zero for
                // both brands.
                val minted = rewardsResult.data ?: emptyList()
                val tokens = tokensResult.data ?: emptyList()

                // The collection whose symbol matches the token's, ignoring case.
                fun collectionOf(token: Token) = tokens.find {
                    it.symbol?.lowercase() == token.tokenCollectionSymbol?.lowercase()
                }

                val eligibleForRaffle = minted.filter { token ->
                    val isRaffleEligible =
                        filters.firstOrNull { it.lowercase() == token.tokenCollectionSymbol?.lowercase() } != null
                    val collection = collectionOf(token)

                    // A token is kept only when it is MINTED and unexpired against its
                    // collection's rewardExpiryDate and its symbol is not in the seen set. A token
                    // with no matching collection passes a null expiry date, which never expires.
                    token.isMintedNotRaffle(
                        isRaffleEligible,
                        collection?.rewardExpiryDate,
                    )
                }

                // Matches symbols ignoring case here; tokens without a matching collection fall under a
                // null key and are counted for neither brand.
                val mintedGrouped =
                    eligibleForRaffle.groupBy { token ->
                        collectionOf(token)?.brand
                    }

                // The map always holds both brands. Example: two kept tokens of BOSS collections
                // and one without a collection give HUGO 0 and BOSS 2.
                val mintedHugo = mintedGrouped[Brand.HUGO]?.count() ?: 0
                val mintedBoss = mintedGrouped[Brand.BOSS]?.count() ?: 0

                ResourceState.Factory.success(
                    mapOf(
                        Brand.HUGO to mintedHugo,
                        Brand.BOSS to mintedBoss
                    )
                )
            }
        }
    }
}
