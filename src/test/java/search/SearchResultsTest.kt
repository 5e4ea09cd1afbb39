package search

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.productlist.ProductListViewModel
import app.productlist2.SearchProductViewModel
import de.renrifen.mad.core.resources.DataResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.startRepositories

/**
 * D2: a submitted query opens the search results (SearchResultFragment), the product list of the
 * shop's product search for the term: every hit matches it, and the count is the search's total.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    @Before
    fun market() = startRepositories()

    @After
    fun stop() = stopKoin()

    /**
     * Polls for up to 300 rounds of a main-looper idle plus a 20 ms sleep, about 6 seconds of
     * sleep in all. It returns the first SUCCESS data that passes until, so loading, error and
     * non-matching values keep it waiting. On timeout, the failure message carries the last
     * resource seen.
     */
    private fun <T> LiveData<DataResource<T>>.awaitData(until: (T) -> Boolean): T {
        var last: DataResource<T>? = null
        observeForever { last = it }
        repeat(300) {
            // Idling the main looper delivers pending LiveData values to the observer.
            shadowOf(Looper.getMainLooper()).idle()
            last?.takeIf { it.status == DataResource.Status.SUCCESS }?.data?.takeIf(until)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no matching value, last: $last")
    }

    @Test
    fun submittedQueryListsTheMatchingProducts() {
        // As SearchResultFragment sets it up: no category, the submitted term.
        val viewModel = ProductListViewModel(RuntimeEnvironment.getApplication())
        viewModel.currentCategoryId.value = ""
        viewModel.searchQuery2.value = "shirt"

        // Requiring items skips a success that arrives with an empty list.
        val result = viewModel.listingData.awaitData { it.items.isNotEmpty() }
        val products = result.items.map { (it as SearchProductViewModel).product }
        assertTrue(products.all { it.name.contains("shirt", ignoreCase = true) })
        // The search's total must equal the number of items received.
        assertEquals(result.totalCount, products.size)
    }
}
