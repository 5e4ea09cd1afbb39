package locator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.renrifen.mad.core.resources.DataResource

/**
 * Keeps the category path of each screen: the category names from the top of the shop down to
 * the category a product list shows, saved under the screen's name when a category is chosen.
 */
object ServiceLocator {

    class CategoryPaths {
        private val paths = HashMap<String, List<String>>()

        fun saveCategoryPath(path: List<String>, screenName: String): LiveData<DataResource<List<String>>> {
            paths[screenName] = path
            return MutableLiveData(DataResource.success(path))
        }
    }

    private val categoryPaths = CategoryPaths()

    fun categoryPaths(): CategoryPaths = categoryPaths
}
