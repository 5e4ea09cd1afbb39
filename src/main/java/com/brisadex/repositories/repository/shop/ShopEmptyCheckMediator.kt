/*
 * Reads cached search results as products and requests network data when none are cached or when
 * the caller forces a refresh.
 */
package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.product.Product

class ShopEmptyCheckMediator(
    private val repo: ShopRepositoryImpl,
    private val isForced: Boolean
) : ShopCountMediatorBase(repo) {

    override suspend fun loadFromDb(): LiveData<List<Product>?> =
        repo.categoryDataSource().getSearchResults()

    override fun shouldMakeApiCall(data: List<Product>?): Boolean =
        data.isNullOrEmpty() || isForced
}
