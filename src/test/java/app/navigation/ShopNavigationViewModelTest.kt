/*
 * Checks ShopNavigationViewModel over a fake CategoryRepository that records each site and level
 * requested and answers at once with a fixed list per level. Any level without a list gets an
 * empty list. The settings and the fake are registered with locate before the view model is built.
 * Observing parentCategories must request levels 0, 1 and 2 in that order. buildFirstLevelMap then
 * pairs each main category with its children, and setting selectedCategory writes the matching
 * gender into the settings.
 */
package app.navigation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.categories.CategoryRepository
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import testing.locate

/**
 * B2: the Shop tab lists each main category with its categories of the next navigation level; the
 * hidden category stays out unless asked for, external categories carry their link, a category
 * without a name shows its headline, and choosing a main category sets the gender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopNavigationViewModelTest {

    /**
     * The second Category argument is "all" for every case here; only the id, name, parent id and
     * level vary.
     */
    private fun category(id: String, name: String, parent: String, level: Int) = Category(id, "all", name, parent, level)

    @Test
    fun categoryTreeOfTheShopTab() {
        val app = RuntimeEnvironment.getApplication()
        val settings = PreferencesSettingsRepository(app, Date(), null)
        settings.setMandator(Mandator.DE)
        val requested = mutableListOf<Pair<String, Int>>()
        val byLevel = mapOf(
            0 to listOf(category("10000", "Women", "root", 0)),
            1 to listOf(
                category("w-shoes", "", "10000", 1).apply { headline = "Shoes" },
                category("74321", "Hidden", "10000", 1),
                category("w-mag", "Magazine", "10000", 1).apply { type = "external"; url = "https://www.shop.example/magazine" },
            ),
        )
        val categories = object : CategoryRepository {
            override fun getCategories(siteId: String, navigationLevel: Int): LiveData<DataResource<List<Category>>> {
                requested.add(siteId to navigationLevel)
                // The MutableLiveData constructor stores its value right away, so the view model
                // sees the success without any looper step.
                return MutableLiveData(DataResource.success(byLevel[navigationLevel].orEmpty()))
            }
        }
        locate("settingsRepository" to settings, "categoryRepository" to categories)

        val viewModel = ShopNavigationViewModel(app)
        val parents = viewModel.parentCategories!!
        parents.observeForever { }
        assertEquals(listOf("DE" to 0, "DE" to 1, "DE" to 2), requested)

        val main = viewModel.mainCategories!!.value!!.data!!
        // With false, the category named Hidden is left out. Women keeps Shoes, whose empty name
        // is filled from its headline, and Magazine. Passing true below brings Hidden back, for 3
        // children.
        val tree = viewModel.buildFirstLevelMap(main, parents.value!!.data!!, false)
        val women = tree.keys.single()
        assertEquals("Women", women.name)
        assertEquals(listOf("Shoes", "Magazine"), tree.getValue(women).map { it.name })
        assertEquals(listOf(null, "https://www.shop.example/magazine"), tree.getValue(women).map { it.externalUrl })
        assertEquals(3, viewModel.buildFirstLevelMap(main, parents.value!!.data!!, true).getValue(women).size)

        viewModel.selectedCategory = women
        // Choosing the Women main category stores FEMALE in the settings.
        assertEquals(Gender.FEMALE, settings.getGender())
    }
}
