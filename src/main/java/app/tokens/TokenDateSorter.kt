package app.tokens

import app.content.TokenCollection
import app.rewards.isRedeemedToken

class TokenDateSorterImpl {
    fun sortTokens(pastTokens: List<TokenCollection>): List<TokenCollection> {
        return pastTokens.sortedWith { token1, token2 -> compareTokens(token1, token2) }
    }

    private fun compareTokens(token1: TokenCollection, token2: TokenCollection): Int {
        return when {
            // if both tokens have the same status
            token1.statusCode == token2.statusCode -> {
                // if the token is a redeemed token, sort rewards by most recently redeemed to
                // least recently redeemed
                if (token1.isRedeemedToken()) {
                    // Equal dates, or both null, compare as 0. Otherwise a null redemption date
                    // sorts first: on token1 it gives null, not false, and on token2 it gives 1.
                    if (token1.redemptionDate == token2.redemptionDate) {
                        0
                    } else if (token2.redemptionDate == null || token1.redemptionDate?.after(token2.redemptionDate) == false) {
                        1
                    } else {
                        -1
                    }
                } else {
                    // sort collections by most recently expired to least recently expired
                    if (token1.expiryDate == token2.expiryDate) {
                        0
                    } else if (token2.expiryDate == null || token1.expiryDate?.after(token2.expiryDate) == false) {
                        1
                    } else {
                        -1
                    }
                }
            }

            // if the first token is a redeemed token
            token1.isRedeemedToken() -> -1

            // otherwise the first token sorts after the second
            else -> 1
        }
    }
}
