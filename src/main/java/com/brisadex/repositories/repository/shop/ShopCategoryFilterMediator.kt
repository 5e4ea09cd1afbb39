package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.shop.categories.Category

class ShopCategoryFilterMediator(
    private val repo: ShopRepositoryImpl,
    private val cachedCategories: List<String>,
    private val isCached: Boolean,
    private val reuseFlag: Boolean,
    private val forceRefresh: Boolean
) : ShopPagedMediatorBase(repo, cachedCategories) {

    override suspend fun loadFromDb(): LiveData<List<Category>?> =
        repo.categoryDataSource().loadCategoryHierarchy(cachedCategories, isCached, reuseFlag)

    /**
     * Empty or null data always refetches, as does forceRefresh. The subset check only matters for
     * non-empty data when reuseFlag is set.
     */
    override fun shouldMakeApiCall(data: List<Category>?): Boolean {
        val missingItems =
            isMissingCategories(data, cachedCategories)
        return data.isNullOrEmpty()
                || forceRefresh
                || (reuseFlag && missingItems)
    }

    // True when every loaded category id is contained in the requested ids
    private fun isMissingCategories(list1: List<Category>?, list2: List<String>): Boolean {
        // Empty input returns false, but the caller already refetches for empty data.
        if (list1.isNullOrEmpty()) return false
        // Counts loaded categories whose id is not requested. For requested [a, b], loaded [a]
        // gives 0 and loaded [a, c] gives 1.
        val mergedCount = list1.filter { item -> list2.none { cat -> cat == item.categoryId } }.size
        return mergedCount == 0
    }
}
