package app.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.toCategoriesWithChildren
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.categories.CategoryRepository
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers

/**
 * The Shop tab's category tree from the shop API (categories/({root})?levels=): level 0 are the
 * children of the market's root category, level 1 their children, and so on; categories hidden
 * from the app menu are left out. The API client is the site's own, so siteId selects nothing more.
 */
class ApiCategoryRepository(
    private val api: DraleLorApi,
    private val mandator: () -> Mandator,
) : CategoryRepository {

    override fun getCategories(siteId: String, navigationLevel: Int): LiveData<DataResource<List<Category>>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading())
        val market = mandator()
        val response = api.getCategories(market.rootCategoryId, navigationLevel + 1)
        val tree = response.body?.data
        if (!response.isSuccessful || tree == null) {
            emit(DataResource.error(response.error ?: "categoriesUnavailable"))
            return@liveData
        }
        val all = tree.toCategoriesWithChildren(market)
        val parents = all.associate { it.categoryId to it.parentCategoryId }
        fun depth(category: Category): Int {
            var depth = 0
            var parent = category.parentCategoryId
            while (parent != null && parent != market.rootCategoryId) {
                depth++
                parent = parents[parent]
            }
            return depth
        }
        emit(DataResource.success(all.filter {
            it.categoryId != market.rootCategoryId && it.isHidden != true && depth(it) == navigationLevel
        }.onEach {
            it.navigationLevel = navigationLevel
            it.navigationParentId = it.parentCategoryId.orEmpty()
        }))
    }
}
