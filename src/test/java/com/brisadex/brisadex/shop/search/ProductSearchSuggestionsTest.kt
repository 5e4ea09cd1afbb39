/*
 * Drives the product search view model against a stub backend started once per class, with
 * repositories started before each test. await observes a LiveData and repeatedly idles the main
 * looper until a value matches, and it queues each observer for removal in stop. removals
 * therefore has to run before stopKoin. Queries of five letters, two letters and none are checked
 * in turn on one view model.
 */
package com.brisadex.brisadex.shop.search

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.brisadex.brisadex.shop.search.SearchResultsAdapter.CountViewModel
import com.brisadex.brisadex.shop.search.SearchResultsAdapter.IconLinkViewModel
import com.brisadex.brisadex.shop.search.SearchResultsAdapter.ProductSuggestionViewModel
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
 * D1: typing a query in the product search shows the shop's suggestions (a products section with the
 * matching products); an empty query shows the links instead, and a query under 3 letters nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductSearchSuggestionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    @Before
    fun market() = startRepositories()

    /** The observers [await] added: removed at the end, so late answers reach no later test. */
    private val removals = mutableListOf<() -> Unit>()

    @After
    fun stop() {
        // Removes observers before Koin stops, so a late emission cannot reach an observer left
        // over from an earlier test.
        removals.forEach { it() }
        stopKoin()
    }

    /** Lets the main looper run until the results match [until]. */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean): T {
        var last: T? = null
        val observer = Observer<T> { last = it }
        observeForever(observer)
        removals += { removeObserver(observer) }
        // At most 300 rounds with 20 ms sleeps, about 6 seconds of sleeping, which gives work off
        // the main looper time to post its result.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves await as soon as a matching value is seen.
            last?.takeIf(until)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no matching value, last: $last")
    }

    @Test
    fun typedQueryShowsMatchingProducts() {
        val viewModel = ProductSearchViewModel(RuntimeEnvironment.getApplication())
        val results = viewModel.results

        viewModel.queryText.value = "shirt"
        val rows = results.await { list -> list.orEmpty().any { it is ProductSuggestionViewModel } }
        // Keeps only product suggestions whose type is 0.
        val products = rows.filterIsInstance<ProductSuggestionViewModel>().filter { it.type == 0 }
        assertTrue(products.isNotEmpty())
        // Every kept title contains the query, and each row's id equals its product's variantId.
        assertTrue(products.all { it.title.contains("shirt", ignoreCase = true) && it.product?.variantId == it.id })
        // The row just before the first product is a CountViewModel header.
        assertEquals(CountViewModel::class.java, rows[rows.indexOf(products.first()) - 1].javaClass)

        // Two letters is under the three-letter minimum, so the list must become empty.
        viewModel.queryText.value = "sh"
        results.await { it?.isEmpty() == true }

        viewModel.queryText.value = ""
        assertTrue(results.await { list -> list.orEmpty().any { it is IconLinkViewModel } }.all { it is IconLinkViewModel })
    }

    @Test
    fun categoryKeywordLeadsWithShopAllProducts() {
        val viewModel = ProductSearchViewModel(RuntimeEnvironment.getApplication())
        viewModel.queryText.value = "sale"
        // Waits for the row with id 999999, then checks that it sits second, right after a count
        // header.
        val rows = viewModel.results.await { list -> list.orEmpty().any { it.id == "999999" } }
        assertEquals(CountViewModel::class.java, rows.first().javaClass)
        assertEquals("999999", rows[1].id)
    }
}
