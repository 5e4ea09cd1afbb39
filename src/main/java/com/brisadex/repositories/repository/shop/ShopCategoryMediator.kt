/*
 * Chooses which category query feeds a paged mediator, and asks for network data only when that
 * query yields no category.
 */
package com.brisadex.repositories.repository.shop

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.categories.Category

class ShopCategoryMediator(
    private val repo: ShopRepositoryImpl,
    private val parentId: String?,
    private val withCache: String,
    private val categoryId: String,
    private val fetchAll: Boolean,
    cachedCategories: ArrayList<Category>?
) : ShopPagedMediatorBase(repo, cachedCategories) {

    /**
     * With no parent, the ALL_BRANDS id selects the single-category lookup and any other value
     * selects the subcategory query; a parent id always selects the filtered product query.
     */
    override suspend fun loadFromDb(): LiveData<Category?> =
        if (parentId == null) {
            if (withCache == Brand.ALL_BRANDS.id) {
                repo.categoryDataSource().getCategory(categoryId, fetchAll)
            } else {
                repo.categoryDataSource().loadSubCategories(categoryId, withCache, fetchAll)
            }
        } else {
            repo.categoryDataSource().loadProductsByFilter(categoryId, withCache, parentId, fetchAll)
        }

    override fun shouldMakeApiCall(data: Category?): Boolean =
        data == null
}
