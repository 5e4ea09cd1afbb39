/*
 * Serves a list of products by variant id from the database, handing network fetching and saving
 * to a ShopProductFetcher.
 */
package com.brisadex.repositories.repository.shop

import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator

class ShopProductListMediator(
    private val api: ShopProductFetcher,
    private val repo: ShopRepositoryImpl,
    private val variantIds: List<String>,
    db: AppDatabase
) : LocalRemoteResourceMediator<List<Product>, List<Product>>(db) {

    override suspend fun makeApiCall(inputData: List<Product>?): ApiResponse<List<Product>?> =
        api.fetchProductsFromApi(inputData)

    override fun saveApiCallResult(result: ApiResponse<List<Product>?>, inputData: List<Product>?) =
        api.saveApiResult(result, inputData)

    override suspend fun loadFromDb() = repo.productDao().getProductsByIds(variantIds)

    /**
     * Compares counts only: for three ids, two loaded rows or a null result triggers a call, while
     * three rows never do, whatever ids they carry.
     */
    override fun shouldMakeApiCall(data: List<Product>?) =
        data?.size != variantIds.size
}
