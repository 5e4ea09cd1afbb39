/*
 * Turns tokens into the collections they unlock, sets an unlocked state on each, then sorts the
 * unlocked collections against the full list and groups them by brand. The state is written onto
 * the matched collection object itself, so the caller's list sees the change.
 */
package app.loyalty.tokens

import app.content.Brand
import app.content.RewardState
import app.content.Token
import app.content.TokenCollection
import app.rewards.isEligibleMinted
import app.rewards.isMintedNonVisit
import app.rewards.isMintedNotExpired
import app.rewards.isMintedVisitBoss
import app.tokens.TokenCollectionSorterImpl

class TokenListMerger() {

    suspend operator fun invoke(
        tokens: List<Token>,
        collections: List<TokenCollection>,
        seenTokenIds: Set<String>
    ): Map<Brand?, List<TokenCollection>> {
        val unlockedTokens = mutableListOf<TokenCollection>()

        tokens.forEach { token ->
            // Must match an existing collection by symbol
            val collection = collections.firstOrNull { it.symbol == token.tokenCollectionSymbol }
            // Tokens whose symbol matches no collection are dropped without any signal.
            if (collection == null) return@forEach

            // Only keep tokens that pass the expiry check
            if(!token.isMintedNotExpired(collection.rewardExpiryDate)) return@forEach

            // Seen-ness is looked up by the token's collection symbol, not by a token id; an empty
            // set makes every token unseen.
            val isTokenIdSeen = seenTokenIds.firstOrNull { it == token.tokenCollectionSymbol } != null

            // Pick the unlocked state from the seen flag and the expiry date
            when {
                // Branches are tried in order and the first match wins; if none match, the
                // collection keeps its previous state but is still added below.
                token.isMintedNonVisit(isTokenIdSeen, collection.rewardExpiryDate) -> {
                    collection.tokenState = RewardState.UNLOCKED_UNREVEALED_DEFAULT
                }
                token.isMintedVisitBoss(isTokenIdSeen, collection.rewardExpiryDate) -> {
                    collection.tokenState = RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS
                }
                token.isEligibleMinted(isTokenIdSeen, collection.rewardExpiryDate) -> {
                    collection.tokenState = RewardState.UNLOCKED_REVEALED
                }
            }

            // Two tokens with the same symbol add the same collection object twice.
            unlockedTokens.add(collection)
        }

        val sortedCollections = TokenCollectionSorterImpl().sortCollections(unlockedTokens, collections)

        return TokenGrouper().groupTokensByType(sortedCollections)
    }
}
