/*
 * Loads the shop's category tree at three depths and shapes it into nested maps for a navigation
 * screen. Each depth is a separate getCategories call for the current mandator's server country.
 * The parent and child results are grouped by navigationParentId, so each map goes from a parent
 * id to its direct children. buildFirstLevelMap then joins the main list with the parent-level map
 * by id, and buildSecondLevelMap nests the child-level map under that result. The UI actions are
 * nullable callbacks that the screen assigns, and selecting a category also writes the gender
 * setting.
 */
package app.navigation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.map

class ShopNavigationViewModel(application: Application) : BaseViewModel(application) {

    /**
     * navigationLevel is the depth number sent to getCategories: 0 for main, 1 for parent and 2
     * for child categories.
     */
    enum class NavigationLevel(val navigationLevel: Int) {
        MAIN_CATEGORY(0),
        PARENT_CATEGORY(1),
        CHILD_CATEGORY(2),
        NONE(3);

        companion object
    }

    /**
     * This is a data class and is used as a map key, so two categories with the same five fields
     * count as the same key.
     */
    data class ShopCategory(
        val id: String,
        val name: String?,
        val externalUrl: String?,
        val isHighlighted: Boolean?,
        val highlightType: String?
    )

    /**
     * The gender setting is updated from the category id before the field is stored. Clearing the
     * selection passes a null id to Gender.byMainCategoryId.
     */
    var selectedCategory: ShopCategory? = null
        set(value) {
            val repositoryLocator = RepositoryLocator
            repositoryLocator.settingsRepository.setGender(Gender.byMainCategoryId(value?.id))
            field = value
        }

    val selectedBrand: ProductBrand? = ProductBrand.NONE

    var onRootClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    var onCategorySelected: ((ShopCategory) -> Unit)? = null
    var onLinkClick: ((String?) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * The request is made when the object is constructed, using the country of the mandator
     * current at that moment.
     */
    var mainCategories: LiveData<DataResource<List<Category>>>? =
        RepositoryLocator.apiCategoryRepository.getCategories(
            RepositoryLocator.settingsRepository.getMandator().dralelorServerCountry,
            NavigationLevel.MAIN_CATEGORY.navigationLevel
        )
        private set

    var parentCategories: LiveData<DataResource<Map<String?, List<Category>>?>>? =
        loadParentCategories()
        private set

    var childCategories: LiveData<DataResource<Map<String?, List<Category>>?>>? = loadChildCategories()
        private set


    /**
     * Assigns new LiveData instances to all three properties. Observers still attached to the old
     * instances receive nothing from the new requests until they subscribe again.
     */
    fun reloadNavigation() {
        val locatorInstance = RepositoryLocator
        mainCategories = locatorInstance.apiCategoryRepository.getCategories(
            locatorInstance.settingsRepository.getMandator().dralelorServerCountry,
            NavigationLevel.MAIN_CATEGORY.navigationLevel
        )
        parentCategories = loadParentCategories()
        childCategories = loadChildCategories()
    }

    companion object {
        /**
         * A null list stays null, so the mapped resource carries null data. For categories with
         * parent ids A, A and B, the result is {A=[two items], B=[one item]}. Categories with no
         * parent id are grouped under the null key.
         */
        private fun groupChildCategoriesByParent(list: List<Category>?): Map<String?, List<Category>>? {
            val map: Map<String?, List<Category>>?
            if (list === null) {
                map = null
            } else {
                map = list.groupBy { it.navigationParentId }
            }
            return map
        }


        private fun groupParentCategoriesByParent(list: List<Category>?): Map<String?, List<Category>>? {
            val map: Map<String?, List<Category>>?
            if (list === null) {
                map = null
            } else {
                map = list.groupBy { it.navigationParentId }
            }
            return map
        }


        /**
         * The grouping is applied through DataResource.map, so it runs on the resource's data
         * rather than on the resource wrapper.
         */
        private fun mapChildResource(resource: DataResource<List<Category>>): DataResource<Map<String?, List<Category>>?> {
            return resource.map { list ->
                groupChildCategoriesByParent(list)
            }
        }

        private fun mapParentResource(resource: DataResource<List<Category>>): DataResource<Map<String?, List<Category>>?> {
            return resource.map { list ->
                groupParentCategoriesByParent(list)
            }
        }
    }

    /**
     * The grouping runs again on each emission of the repository LiveData.
     */
    private fun loadParentCategories(): LiveData<DataResource<Map<String?, List<Category>>?>> {
        val locatorInstance = RepositoryLocator
        return locatorInstance.apiCategoryRepository.getCategories(
            locatorInstance.settingsRepository.getMandator().dralelorServerCountry,
            NavigationLevel.PARENT_CATEGORY.navigationLevel
        ).map { resource ->
            mapParentResource(resource)
        }
    }

    private fun loadChildCategories(): LiveData<DataResource<Map<String?, List<Category>>?>> {
        val locatorInstance = RepositoryLocator
        return locatorInstance.apiCategoryRepository.getCategories(
            locatorInstance.settingsRepository.getMandator().dralelorServerCountry,
            NavigationLevel.CHILD_CATEGORY.navigationLevel
        )
            .map { resource ->
                mapChildResource(resource)
            }
    }

    // This category is only listed when hidden categories are requested.
    fun isHiddenCategory(categoryId: String): Boolean {
        // Only this one fixed id counts as hidden.
        return categoryId == "74321"
    }

    /**
     * Keys come from mainCategories in order, since LinkedHashMap keeps insertion order. Each main
     * category's children are the entries of firstChildCategories stored under its categoryId. A
     * main category with no entry there still gets an empty list. The name falls back to headline
     * when name is null or empty. externalUrl is set only for type "external".
     */
    fun buildFirstLevelMap(
        mainCategories: List<Category>,
        firstChildCategories: Map<String?, List<Category>>,
        showHidden: Boolean?
    ): Map<ShopCategory, List<ShopCategory>> {
        val result = LinkedHashMap<ShopCategory, List<ShopCategory>>()
        for (category in mainCategories) {
            val subList = ArrayList<ShopCategory>()
            val children = firstChildCategories[category.categoryId]
            if (children != null) {
                for (childCategory in children) {
                    // A showHidden of null hides the category just as false does.
                    if (isHiddenCategory(childCategory.categoryId) && showHidden != true) continue

                    subList.add(
                        ShopCategory(
                            id = childCategory.categoryId,
                            name = if (childCategory.name.isNullOrEmpty()) childCategory.headline else childCategory.name,
                            externalUrl = if (childCategory.type == "external") childCategory.url else null,
                            isHighlighted = childCategory.isHighlighted,
                            highlightType = childCategory.highlightType
                        )
                    )
                }
            }

            val shopCategory = ShopCategory(
                id = category.categoryId,
                name = if (category.name.isNullOrEmpty()) category.headline else category.name,
                externalUrl = if (category.type == "external") category.url else null,
                isHighlighted = category.isHighlighted,
                highlightType = category.highlightType
            )
            // If two main categories map to equal ShopCategory values, the later one replaces the
            // earlier child list.
            result[shopCategory] = subList
        }
        return result
    }

    /**
     * Adds one more depth to the first-level map. Each first-level child's id is looked up in
     * secondChildCategories, which gives, for example, main to {child to [grandchildren]}. The
     * same hidden, name and external-URL rules apply as in buildFirstLevelMap.
     */
    fun buildSecondLevelMap(
        firstChildShopCategories: Map<ShopCategory, List<ShopCategory>>,
        secondChildCategories: Map<String?, List<Category>>,
        showHidden: Boolean?
    ): Map<ShopCategory, Map<ShopCategory, List<ShopCategory>>> {
        val result = LinkedHashMap<ShopCategory, Map<ShopCategory, List<ShopCategory>>>()

        for ((firstCat, firstChildList) in firstChildShopCategories) {
            val secondSubMap = LinkedHashMap<ShopCategory, List<ShopCategory>>()
            for (firstChildCat in firstChildList) {
                val deeperList = ArrayList<ShopCategory>()
                val childCatsForF1 = secondChildCategories[firstChildCat.id]
                if (childCatsForF1 != null) {
                    for (c in childCatsForF1) {
                        if (isHiddenCategory(c.categoryId) && showHidden != true) continue

                        deeperList.add(
                            ShopCategory(
                                id = c.categoryId,
                                name = if (c.name.isNullOrEmpty()) c.headline else c.name,
                                externalUrl = if (c.type == "external") c.url else null,
                                isHighlighted = c.isHighlighted,
                                highlightType = c.highlightType
                            )
                        )
                    }
                }
                // The key copies every field of firstChildCat, so it is equal to firstChildCat
                // under data-class equality.
                secondSubMap[
                    ShopCategory(
                        id = firstChildCat.id,
                        name = firstChildCat.name,
                        externalUrl = firstChildCat.externalUrl,
                        isHighlighted = firstChildCat.isHighlighted,
                        highlightType = firstChildCat.highlightType
                    )
                ] = deeperList
            }
            result[firstCat] = secondSubMap
        }
        return result
    }
}
