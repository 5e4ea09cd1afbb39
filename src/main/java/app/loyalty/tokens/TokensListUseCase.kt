/*
 * Combines the token, reward and seen-id streams into one resource holding token collections split
 * by status. Any emission of any stream reruns the whole mapping. Only once neither the token nor
 * the reward resource is loading or failed are visit counts filled in, and then the five mappers
 * run on the same collection objects. Null data reaches the mappers as empty lists.
 */
package app.loyalty.tokens

import app.content.TokenCollection
import app.data.StoreDataSource
import app.data.prefs.SettingsRepository2
import app.loyalty.checkin.StoreVisitsSourceBase
import app.resource.ResourceState as Resource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull

class TokensListUseCase(
    private val loyaltyRepository: StoreDataSource,
    private val settingsRepository: SettingsRepository2,
    private val getComingSoonTokensListUseCase: TokenCollectionMapper,
    private val getLockedTokensListUseCase: LockedTokenMapper,
    private val getUnlockedTokensListUseCase: TokenListMerger,
    private val getClaimedTokensListUseCase: ClaimedTokenMapper,
    private val getPastTokensListUseCase: CollectionEventMapper,
    private val getStoreVisitsUseCase: StoreVisitsSourceBase
) {

    fun observeTokensList(refresh: Boolean) = combine(
        loyaltyRepository.getTokens(refresh, null, null).distinctUntilChanged(),
        loyaltyRepository.getRewards(refresh).distinctUntilChanged(),
        settingsRepository.seenTokenIdsFlow.distinctUntilChanged()
    ) { tokens, rewards, seenTokenIds ->
        when {
            // Loading in either source hides an error in the other until it settles.
            tokens.status == Resource.Status.LOADING || rewards.status == Resource.Status.LOADING -> Resource.loading(null)

            // The token error is reported when present, otherwise the reward error.
            tokens.status == Resource.Status.ERROR || rewards.status == Resource.Status.ERROR ->
                Resource.error(tokens.error ?: rewards.error, null)

            else -> {
                val tokenList = tokens.data
                // Runs before the mappers so VISIT_BOSS collections carry their check-in count
                // when mapped; the returned list holds the same, now mutated, objects.
                val collections = loadVisitCounts(rewards.data, refresh)

                val comingSoon  = getComingSoonTokensListUseCase.mapFilteredCollections(collections ?: emptyList())
                val locked      = getLockedTokensListUseCase.mapLockedTokens(tokenList ?: emptyList(), collections ?: emptyList(), refresh)
                // This call sets tokenState on the shared collection objects, so the collections
                // passed to the claimed and past mappers already carry those states.
                val unlocked    = getUnlockedTokensListUseCase(tokenList ?: emptyList(), collections ?: emptyList(), seenTokenIds)
                val claimed     = getClaimedTokensListUseCase.mapClaimedTokens(tokenList ?: emptyList(), collections ?: emptyList())
                val past        = getPastTokensListUseCase.collectMatchedCollections(tokenList ?: emptyList(), collections ?: emptyList())

                Resource.success(TokensList(comingSoon, locked, unlocked, claimed, past))
            }
        }
    }

    private suspend fun loadVisitCounts(
        collections: List<TokenCollection>?,
        refresh: Boolean
    ): List<TokenCollection>? {
        if (collections == null) return null

        // Visit-boss collections take their check-in count from the store visits
        return collections.map {
            // Each matching collection triggers its own store-visit lookup.
            if (it.symbol == "VISIT_BOSS") {
                it.checkIns = loadStoreVisitCount(refresh)
            }
            it
        }
    }

    /**
     * Suspends until observeVisits emits a SUCCESS resource or completes; with no success, or data
     * that is not an Int, the count is 0.
     */
    private suspend fun loadStoreVisitCount(refresh: Boolean): Int {
        val resource = getStoreVisitsUseCase
            .observeVisits(refresh = refresh)
            .firstOrNull { it.status == Resource.Status.SUCCESS }

        return resource?.data as? Int ?: 0
    }
}
