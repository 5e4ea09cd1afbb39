package app.loyalty.tokens

import app.content.Brand
import app.content.TokenCollection
import app.rewards.isExpiryInFuture
import app.tokens.TokenCollectionSorterImpl

/**
 * Maps and filters token collections based on expiry dates and groups them by brand.
 */
class TokenCollectionMapper {
    /**
     * Filters and maps collections based on expiry date and groups them by brand.
     *
     * @param tokenCollections List of collections to filter and map
     * @return Map of filtered collections grouped by brand type (BOSS/HUGO)
     * @see isExpiryInFuture
     */
    fun mapFilteredCollections(tokenCollections: List<TokenCollection>): Map<Brand?, List<TokenCollection>> {
        // Only collections whose expiry is in the future are kept. The full list still goes to the
        // sorter.
        val filteredCollections =
            tokenCollections.filter(TokenCollection::isExpiryInFuture)
        val sortedFilteredCollections = TokenCollectionSorterImpl().sortCollections(filteredCollections, tokenCollections)
        // Brands other than BOSS and HUGO are dropped. Both keys are present even when their lists
        // are empty.
        return TokenGrouper().groupTokensByType(sortedFilteredCollections)
    }
}
