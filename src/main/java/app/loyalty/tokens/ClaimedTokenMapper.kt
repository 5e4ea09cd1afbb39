package app.loyalty.tokens

import app.content.Brand
import app.content.RewardState
import app.content.RewardType
import app.content.Token
import app.content.TokenCollection
import app.rewards.isActiveRaffle
import app.rewards.isPlainReward
import app.rewards.isRedeemed
import app.rewards.isVoucherClaimable
import app.tokens.TokenCollectionSorterImpl

/**
 * Mapper class responsible for processing and categorizing claimed tokens.
 *
 * This class handles the mapping of claimed tokens to their respective collections
 * and categorizes them based on their state and type (vouchers, raffles, or plain rewards).
 */
class ClaimedTokenMapper {
    /**
     * Maps redeemed tokens to their respective token collections and categorizes them.
     *
     * @param tokens List of tokens; only redeemed ones are mapped
     * @param tokenCollections List of available token collections to match against
     * @return Map of tokens grouped by their brand (BOSS or HUGO)
     */
    fun mapClaimedTokens(
        tokens: List<Token>,
        tokenCollections: List<TokenCollection>
    ): Map<Brand?, List<TokenCollection>> {
        // Tokens that are not redeemed, or whose symbol matches no collection, are dropped. find
        // takes the first collection with that symbol.
        val filteredCollectionList =
            tokens.mapNotNull { token ->
                if (token.isRedeemed()) tokenCollections.find {
                    token.tokenCollectionSymbol.equals(it.symbol)
                }?.apply {
                    // apply changes the collection object inside tokenCollections itself. When two
                    // redeemed tokens share a symbol, the result holds that one object twice, with
                    // the last token's values.
                    tokenId = token.tokenId
                    redemptionDate = token.redemptionDate
                    // The first matching check wins. A null rewardType is treated as
                    // RewardType.NONE.
                    tokenState = when {
                        token.isVoucherClaimable(rewardType ?: RewardType.NONE) -> RewardState.CLAIMED_VOUCHER
                        token.isActiveRaffle(rewardType ?: RewardType.NONE, rewardExpiryDate) -> RewardState.CLAIMED_RAFFLE
                        token.isPlainReward(rewardType ?: RewardType.NONE) -> RewardState.CLAIMED_NONE
                        else -> RewardState.UNDEFINED
                    }
                } else null
            }
        val sortedFilteredCollections = TokenCollectionSorterImpl().sortCollections(filteredCollectionList, tokenCollections)
        return TokenGrouper().groupTokensByType(sortedFilteredCollections)
    }
}
