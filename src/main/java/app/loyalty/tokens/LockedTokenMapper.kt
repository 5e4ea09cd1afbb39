package app.loyalty.tokens

import app.content.Brand
import app.content.RewardState
import app.content.Token
import app.content.TokenCollection
import app.rewards.isAvailableNonVisit
import app.rewards.isTokenAvailable
import app.rewards.isVisitBossAtLimit
import app.rewards.isVisitBossBelowLimit
import app.tokens.TokenCollectionSorterImpl

/**
 * Maps token collections to their locked state, filtering them based on token availability.
 * This class is responsible for determining which tokens are locked and their specific lock state.
 */
class LockedTokenMapper {
    /**
     * Maps collections to locked state and filters them based on availability.
     *
     * @param tokens List of all tokens
     * @param tokenCollections List of token collections to filter and categorize
     * @param lastItemVisit Not used by this mapping
     * @return Map of locked collections grouped by brand type (BOSS/HUGO)
     */
    fun mapLockedTokens(
        tokens: List<Token>,
        tokenCollections: List<TokenCollection>,
        lastItemVisit: Boolean
    ): Map<Brand?, List<TokenCollection>> {
        // Unavailable collections are dropped. The ones kept are the input objects themselves,
        // with tokenState set in place.
        val filteredCollectionList = tokenCollections.mapNotNull { collection ->
            if (collection.isTokenAvailable(tokens)) {
                // A null checkIns value counts as a requirement of zero.
                val requirement = collection.checkIns ?: 0
                // Conditions are checked in order. An available collection that matches none of
                // them is still kept, as UNDEFINED.
                collection.tokenState = when {
                    collection.isAvailableNonVisit(tokens) ->
                        RewardState.LOCKED_DEFAULT
                    collection.isVisitBossBelowLimit(tokens, requirement) ->
                        RewardState.LOCKED_STORE_CHECKINS
                    collection.isVisitBossAtLimit(tokens, requirement) ->
                        RewardState.LOCKED_STORE_CHECKINS_WAITING
                    else -> RewardState.UNDEFINED
                }
                collection
            } else null
        }
        val sortedFilteredCollections = TokenCollectionSorterImpl().sortCollections(filteredCollectionList, tokenCollections)
        // Grouping keeps only BOSS and HUGO collections.
        return TokenGrouper().groupTokensByType(sortedFilteredCollections)
    }
}
