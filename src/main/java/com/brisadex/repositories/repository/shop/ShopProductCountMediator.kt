/*
 * Loads a category page of products locally by limit and fetchAll, requesting network data only
 * when the page is null or empty.
 */
package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.product.Product

class ShopProductCountMediator(
    private val repo: ShopRepositoryImpl,
    private val limit: String,
    private val fetchAll: Int
) : ShopCountMediatorBase(repo) {

    override suspend fun loadFromDb(): LiveData<List<Product>?> =
        repo.categoryDataSource().loadCategoryPage(limit, fetchAll)

    override fun shouldMakeApiCall(data: List<Product>?): Boolean =
        data.isNullOrEmpty()
}
