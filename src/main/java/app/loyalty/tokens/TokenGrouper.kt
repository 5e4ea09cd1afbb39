package app.loyalty.tokens

import app.content.Brand
import app.content.TokenCollection

/**
 * A utility class for grouping token collections by brand type (BOSS or HUGO).
 */
class TokenGrouper {
    /**
     * Groups a list of token collections by their associated brand type.
     *
     * This method organizes the provided token collections into two categories:
     * BOSS tokens and HUGO tokens. Any tokens with brands other than BOSS or HUGO
     * are filtered out.
     *
     * @param tokensList The list of token collections to be grouped
     * @return A map containing two entries:
     *         - Brand.BOSS to a list of BOSS token collections
     *         - Brand.HUGO to a list of HUGO token collections
     */
    fun groupTokensByType(
        tokensList: List<TokenCollection>
    ): Map<Brand?, List<TokenCollection>> = mapOf(
        Brand.BOSS to tokensList.filter { it.brand == Brand.BOSS },
        Brand.HUGO to tokensList.filter { it.brand == Brand.HUGO }
    )
}
