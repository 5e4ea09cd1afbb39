/*
 * Loads categories for a list of ids, optionally inside a folder, and requests network data only
 * for a non-empty id list whose loaded count differs.
 */
package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.categories.Category

class ShopProductsByIdsMediator(
    private val repo: ShopRepositoryImpl,
    private val itemIds: List<String>,
    offset: Int,
    private val folderId: String?,
    private val fetchAll: Boolean
) : ShopPagedMediatorBase(repo, itemIds, offset) {

    override suspend fun loadFromDb(): LiveData<List<Category>?> =
        if (folderId == null) {
            repo.categoryDataSource().fetchCategories(itemIds, fetchAll)
        } else {
            repo.categoryDataSource().getCategoriesByIds(itemIds, folderId, fetchAll)
        }

    /**
     * An empty itemIds never triggers a call, even when data is null.
     */
    override fun shouldMakeApiCall(data: List<Category>?): Boolean =
        itemIds.isNotEmpty() && (data == null || itemIds.size != data.size)
}
