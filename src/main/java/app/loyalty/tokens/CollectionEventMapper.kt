package app.loyalty.tokens

import app.content.Token
import app.content.TokenCollection
import app.rewards.isUnavailable
import app.tokens.TokenDateSorterImpl

/**
 * Maps unavailable tokens to their corresponding collections.
 */
class CollectionEventMapper {
    /**
     * Maps unavailable tokens to their corresponding collections, updates redemption dates
     * and status codes, and passes the result through [TokenDateSorterImpl.sortTokens].
     *
     * @param tokens List of tokens to check for availability
     * @param tokenCollections List of token collections to match against unavailable tokens
     * @return List of matched token collections
     * @see isUnavailable
     */
    fun collectMatchedCollections(
        tokens: List<Token>,
        tokenCollections: List<TokenCollection>
    ): List<TokenCollection> {
        // A token with no matching collection is still checked, with a null expiry date and reward
        // type.
        val unavailableTokens = tokens.filter { token ->
            val collection = tokenCollections.find {
                token.tokenCollectionSymbol.equals(it.symbol)
            }
            token.isUnavailable(collection?.rewardExpiryDate, collection?.rewardType)
        }
        // Tokens that share a symbol resolve to the same collection object, so the last token's
        // redemption date and status code win.
        val unavailableCollections = unavailableTokens.mapNotNull { token ->
            tokenCollections.find {
                token.tokenCollectionSymbol.equals(it.symbol)
            }?.apply {
                redemptionDate = token.redemptionDate
                statusCode = token.statusCode
            }
        }
        return TokenDateSorterImpl().sortTokens(unavailableCollections)
    }
}
