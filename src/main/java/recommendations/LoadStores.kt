/*
 * Loads variant lists for each pair's second value, or for none when products is null. It then
 * returns the first value that passes filterLoaded.
 */
package recommendations

import app.util5.filterLoaded
import de.renrifen.mad.core.livedata.nullableFirstValue

suspend fun Recommendations.loadStores(products: List<Pair<String, String>>?) =
    productRepository.getProductVariantsList(products?.map { it.second } ?: emptyList(), false).filterLoaded().nullableFirstValue()
