/*
 * Builds recommendations from products loaded through the repository with forceUpdate, wrapping
 * the list as an ApiResponse so it passes through the remote mediator path.
 */
package com.brisadex.repositories.repository.shop

import com.brisadex.repositories.repository.recommendations.models.Recommendation
import catalog.findVariantInProduct
import util.filterLoaded
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopRecommendationsMediator(
    private val variantIds: List<String>,
    private val repo: ShopRepositoryImpl
) : RemoteResourceMediator<List<Recommendation>?, List<Recommendation>?>() {

    override suspend fun makeApiCall(): ApiResponse<List<Recommendation>?> {
        // Runs on Dispatchers.Default and waits for the first value that filterLoaded lets
        // through.
        val products = withContext(Dispatchers.Default) {
            repo.loadProducts(variantIds, forceUpdate = true)
                .filterLoaded()
                .nullableFirstValue()
        }

        val recommended = arrayListOf<Recommendation>()
        // For each requested id, every loaded product is searched for that variant, so the output
        // follows variantIds order and gains one entry per matching product.
        variantIds.forEach { productId ->
            products?.data?.forEach { product ->
                product.findVariantInProduct(productId)?.let {
                    recommended.add(Recommendation(product, it.variantId, ""))
                }
            }
        }

        return ApiResponse.Factory.fromValue(recommended)
    }

    override fun handleApiCallResult(response: ApiResponse<List<Recommendation>?>) =
        response.body
}
