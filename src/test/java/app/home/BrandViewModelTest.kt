/*
 * Drives BrandViewModel with a real PreferencesSettingsRepository and an AemPageRepository proxy.
 * The proxy records the arguments of every getAEMPage call and answers with an empty success. Each
 * brand change is followed by idling the main looper, so the resulting load runs before the
 * recorded calls are checked.
 */
package app.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date
import testing.locate

/**
 * B1: the home page follows the selected brand - the "home" page of a newly chosen brand is loaded,
 * choosing the same brand again loads nothing, and a refresh (back in the foreground) loads the
 * current brand's page again with its cache cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandViewModelTest {

    @Test
    fun homePageFollowsTheSelectedBrand() {
        val app = RuntimeEnvironment.getApplication()
        val settings = PreferencesSettingsRepository(app, Date(), null)
        settings.setBrand(Brand.HUGO)
        val loads = mutableListOf<List<Any?>>()
        val pages = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AemPageRepository::class.java)) { _, method, args ->
            if (method.name == "getAEMPage") { loads.add(args.toList()); MutableLiveData(DataResource.success(null)) } else null
        } as AemPageRepository
        locate("settingsRepository" to settings, "aemPageRepository" to pages)

        val viewModel = BrandViewModel(app)
        // LiveData only runs its transformations while active, so an observer is needed for any
        // load to happen.
        viewModel.brandLiveData.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        // The third argument is false for ordinary loads and true only after refreshBrand.
        assertEquals(listOf(listOf<Any?>("home", "hugo", false)), loads)

        settings.setBrand(Brand.BOSS)
        shadowOf(Looper.getMainLooper()).idle()
        // Choosing the same brand again must add no load, so the count stays at two.
        settings.setBrand(Brand.BOSS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("home", Brand.BOSS.id, false), loads.last())
        assertEquals(2, loads.size)

        viewModel.refreshBrand()
        shadowOf(Looper.getMainLooper()).idle()
        // Refreshing reloads the current brand with the flag set, which makes three loads.
        assertEquals(listOf<Any?>("home", Brand.BOSS.id, true), loads.last())
        assertEquals(3, loads.size)
    }
}
