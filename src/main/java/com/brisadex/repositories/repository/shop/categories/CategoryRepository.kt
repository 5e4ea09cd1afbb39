package com.brisadex.repositories.repository.shop.categories

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.resources.DataResource

/**
 * The shop's category tree by navigation level (categories/({ids})?levels=), as the Shop tab's
 * ShopNavigationViewModel reads it through RepositoryLocator.apiCategoryRepository.
 */
interface CategoryRepository {
    /** The categories of the site on the given navigation level (0 main, 1 parent, 2 child). */
    fun getCategories(siteId: String, navigationLevel: Int): LiveData<DataResource<List<Category>>>
}
