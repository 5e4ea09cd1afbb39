/*
 * Serves one product by variant id from the database, handing network fetching and saving to a
 * ShopProductFetcher.
 */
package com.brisadex.repositories.repository.shop

import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator

class ShopProductMediator(
    private val api: ShopProductFetcher,
    private val repo: ShopRepositoryImpl,
    private val variantId: String,
    private val forceUpdate: Boolean,
    db: AppDatabase
) : LocalRemoteResourceMediator<Product, Product>(db) {

    override suspend fun makeApiCall(inputData: Product?): ApiResponse<Product?> =
        api.fetchProductFromApi(inputData)

    override fun saveApiCallResult(result: ApiResponse<Product?>, inputData: Product?) =
        api.saveApiResult(result, inputData)

    override suspend fun loadFromDb() = repo.productDao().getProductById(variantId)

    /**
     * A network call is made when no product is stored, or on every load when forceUpdate is set,
     * even if a cached row exists.
     */
    override fun shouldMakeApiCall(data: Product?) =
        data == null || forceUpdate
}
