/*
 * Checks ApiCategoryRepository against the started backend, using a real Retrofit client built on
 * the DE market's production API address. Level 0 gives the main categories. Level 1 gives the
 * categories under them, each tagged with its main category's id as navigationParentId. A local
 * result helper waits on the returned LiveData until it leaves LOADING.
 */
package app.navigation

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.repository.shop.categories.Category
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend

/**
 * B2: the Shop tab's levels come from the market's root category on the shop API - the main
 * categories first, then each one's categories with the main category as parent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiCategoryRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * Observes forever, then idles the main looper up to 200 times with a 20 ms sleep between
     * rounds, about 4 seconds in all. It returns the first value that is not LOADING. After the
     * last round it returns whatever arrived last, and the !! throws if nothing arrived at all.
     */
    private fun LiveData<DataResource<List<Category>>>.result(): DataResource<List<Category>> {
        var last: DataResource<List<Category>>? = null
        observeForever { last = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last!!.status != DataResource.Status.LOADING) return last!!
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun levelsOfTheCategoryTree() {
        val mandator = Mandator.DE
        val api = Retrofit.Builder()
            .baseUrl(mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION).apiUriFor(mandator.dralelorServerCountry))
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DraleLorApi::class.java)
        // The lambda gives the repository its market, fixed to DE here.
        val categories = ApiCategoryRepository(api) { mandator }

        val main = categories.getCategories("DE", 0).result().data!!
        assertEquals(listOf("Men", "Women"), main.map { it.name })

        val second = categories.getCategories("DE", 1).result().data!!
        // The order is part of the check: the two children of 20000 come before the one child of
        // 10000.
        assertEquals(listOf("20000" to "Clothing", "20000" to "Shoes", "10000" to "Clothing"), second.map { it.navigationParentId to it.name })
    }
}
