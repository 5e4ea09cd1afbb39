/*
 * Puts collections in the order their symbols appear in a reference list. sortedWith is stable, so
 * collections with the same reference position keep their input order.
 */
package app.tokens

import app.content.TokenCollection

class TokenCollectionSorterImpl {
    fun sortCollections(
        tokenCollections: List<TokenCollection>,
        tokenCollectionsInOriginalAemOrder: List<TokenCollection>
    ): List<TokenCollection> {
        return tokenCollections.sortedWith { token1, token2 ->
            compareByOriginalOrder(tokenCollectionsInOriginalAemOrder, token1, token2)
        }
    }

    private fun compareByOriginalOrder(
        list: List<TokenCollection>,
        token1: TokenCollection,
        token2: TokenCollection
    ): Int {
        // A symbol missing from the reference gives -1, so it sorts before every matched one. Each
        // comparison scans the reference list twice.
        val originalTokenIndex1 = list.indexOfFirst {
            token1.symbol == it.symbol
        }
        val originalTokenIndex2 = list.indexOfFirst {
            token2.symbol == it.symbol
        }

        return when {
            originalTokenIndex1 > originalTokenIndex2 -> 1
            originalTokenIndex1 < originalTokenIndex2 -> -1
            else -> 0
        }
    }
}
