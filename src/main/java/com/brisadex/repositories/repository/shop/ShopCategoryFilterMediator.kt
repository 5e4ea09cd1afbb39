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

    // True when some requested id has no matching loaded category
    private fun isMissingCategories(list1: List<Category>?, list2: List<String>): Boolean {
        // Empty input returns false, but the caller already refetches for empty data.
        if (list1.isNullOrEmpty()) return false
        // Counts requested ids with no loaded category. For requested [a, b], loaded [a]
        // gives 1 and loaded [a, b] gives 0.
        val mergedCount = list2.filter { cat -> list1.none { item -> cat == item.categoryId } }.size
        return mergedCount > 0
    }
}
