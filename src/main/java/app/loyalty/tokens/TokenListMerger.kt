package app.loyalty.tokens

import app.content.RewardState
import app.content.Token
import app.content.TokenCollection
import app.rewards.RewardTokens
import app.tokens.TokenCollectionSorter

class TokenListMerger() {

    /**
     * The first matching rule sets the state. A collection that matches no rule keeps its current
     * tokenState but is still added.
     */
    suspend operator fun invoke(
        tokens: List<Token>,
        collections: List<TokenCollection>,
        seenTokenIds: Set<String>
    ): Map<String, List<TokenCollection>> {
        val unlockedTokens = mutableListOf<TokenCollection>()

        tokens.forEach { token ->
            // Must match an existing collection by symbol
            val c = collections.firstOrNull { it.symbol == token.tokenCollectionSymbol }
            if (c == null) return@forEach

            // Only keep tokens that pass the expiry check
            if(!RewardTokens.isMintedNotExpired(token, c.rewardExpiryDate)) return@forEach

            // Seen ids are compared with the token's collection symbol.
            val isTokenIdSeen = seenTokenIds.firstOrNull { it == token.tokenCollectionSymbol } != null

            // Pick the unlocked state from the seen flag and the expiry date
            when {
                RewardTokens.isMintedNonVisit(token, isTokenIdSeen, c.rewardExpiryDate) -> {
                    c.tokenState = RewardState.UNLOCKED_UNREVEALED_DEFAULT
                }
                RewardTokens.isMintedVisitBoss(token, isTokenIdSeen, c.rewardExpiryDate) -> {
                    c.tokenState = RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS
                }
                RewardTokens.isEligibleMinted(token, isTokenIdSeen, c.rewardExpiryDate) -> {
                    c.tokenState = RewardState.UNLOCKED_REVEALED
                }
            }

            // The shared collection object is mutated and added, so two tokens with one symbol add
            // it twice.
            unlockedTokens.add(c)
        }

        val sortedCollections = TokenCollectionSorter()(unlockedTokens, collections)

        return TokenGrouper()(sortedCollections)
    }
}
