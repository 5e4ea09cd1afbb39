/*
 * Runs ProductListViewModel against the Backend, which is started once per class. It uses a real
 * shop repository over Retrofit and a wishlist proxy that answers each call with a new empty
 * MutableLiveData. awaitData is the one way the test waits: it observes a DataResource LiveData
 * and polls the main looper until a successful value passes a predicate. The single test walks
 * through a category's listing, a colour refinement (first its pending count, then applied), a
 * sort done on the backend, and then paging in a second category. Each step waits until the
 * listing reflects the input just set.
 */
package app.productlist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.brand.view.BrandViewModel
import app.network.api.DraleLorApi
import app.network.api.UrlResolverApi
import app.productlist2.SearchProductViewModel
import com.brisadex.brisadex.wishlist.WishlistRepository
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import com.brisadex.repositories.repository.shop.ShopRepositoryImpl
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import java.lang.reflect.Proxy
import java.util.Date
import testing.locate

/**
 * C1-C3: the product list of a category comes from the shop's product search, page by page; a colour chosen in
 * the filter drawer shows its count before it is applied and then narrows the list, and a sort
 * option re-sorts it on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    /** Lets the main looper run until a successful value matches [until]. */
    private fun <T> LiveData<DataResource<T>>.awaitData(until: (T) -> Boolean = { true }): T {
        var last: DataResource<T>? = null
        // The observer is never removed, so each call leaves one more observer on that LiveData
        // for the rest of the test.
        observeForever { last = it }
        // Up to 300 rounds of idling plus a 20 ms sleep, about six seconds, before failing with
        // the last value seen; the sleep gives the network calls time to answer.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Loading and error values are skipped; the non-local return hands back the first
            // successful data that satisfies until.
            last?.takeIf { it.status == DataResource.Status.SUCCESS }?.data?.takeIf(until)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no matching value, last: $last")
    }

    @Test
    fun categoryListIsFilteredAndSortedOnTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val mandator = Mandator.DE
        // The settings hold DE as the mandator before the shop repository and the view model are
        // built on them.
        val settings = PreferencesSettingsRepository(app, Date(), null).apply { setMandator(mandator) }
        // The base URL is the production API URI for DE's server country, taken from DE's server
        // config.
        val retrofit = Retrofit.Builder()
            .baseUrl(mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION).apiUriFor(mandator.dralelorServerCountry))
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val shop = ShopRepositoryImpl(retrofit.create(DraleLorApi::class.java), retrofit.create(UrlResolverApi::class.java), { mandator }, { false })
        val wishlist = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WishlistRepository::class.java)) { _, _, _ ->
            MutableLiveData<Any>()
        } as WishlistRepository
        // Registers the three repositories under these names before the view model is constructed.
        locate("settingsRepository" to settings, "productRepository" to shop, "wishlistRepository" to wishlist)

        val viewModel = ProductListViewModel(app)
        // Setting the category id starts the search; the wait below needs a non-empty listing.
        viewModel.currentCategoryId.value = "21100"
        val all = viewModel.listingData.awaitData { it.items.isNotEmpty() }
        val shirts = all.items.map { (it as SearchProductViewModel).product }
        assertTrue(shirts.all { it.name.contains("shirt", ignoreCase = true) })
        // The total count equals the number of rows here, so this category fits on one page.
        assertEquals(all.totalCount, shirts.size)

        // Picks the first colour value with fewer hits than the whole category, so that applying
        // it must narrow the list.
        val colour = viewModel.refinementsData.awaitData()
            .first { it.type == ProductSearchRefinementType.COLOR.type }.values
            .first { it.hitCount < all.totalCount }
        viewModel.pendingRefinements.value = setOf(colour)
        // The count for the pending refinements is read from recommendationModules, before
        // anything is applied to the listing.
        assertEquals(colour.hitCount, viewModel.recommendationModules.awaitData { it.count == colour.hitCount }.count)
        // Copying the pending set into the applied one narrows the listing until its total reaches
        // the colour's hit count.
        viewModel.appliedRefinements.value = viewModel.pendingRefinements.value
        val filtered = viewModel.listingData.awaitData { it.totalCount == colour.hitCount }
        assertEquals(colour.hitCount, filtered.items.size)

        // Clears the refinements so the sort is checked on the whole category.
        viewModel.appliedRefinements.value = emptySet()
        val highToLow = viewModel.categoryRefinements.awaitData().first { it.id == "price-high-to-low" }
        viewModel.selectedSortingOption.value = highToLow
        val sorted = viewModel.listingData.awaitData { listing ->
            val prices = listing.items.map { (it as SearchProductViewModel).product.price }
            // Requires the same size, descending prices and a first price strictly above the last,
            // so an unsorted listing or one with a single price cannot pass.
            listing.items.size == shirts.size && prices == prices.sortedDescending() && prices.first() > prices.last()
        }
        // Compared as sets: sorting must keep exactly the same variants.
        assertEquals(shirts.map { it.variantId }.toSet(), sorted.items.map { (it as SearchProductViewModel).product.variantId }.toSet())

        // the shoes run over a page: the list's last row, once shown, loads the next page
        viewModel.currentCategoryId.value = "22000"
        // The first page holds PAGE_SIZE products plus one more row, the last one, whose click is
        // made below.
        val firstPage = viewModel.listingData.awaitData { it.totalCount > ProductListViewModel.PAGE_SIZE && it.items.size == ProductListViewModel.PAGE_SIZE + 1 }
        (firstPage.items.last() as BrandViewModel).onClick!!(ProductBrand.NONE)
        // 25 shoes: the first page with its "more" row has as many rows as both pages, so wait for the products
        val bothPages = viewModel.listingData.awaitData { listing -> listing.items.count { it is SearchProductViewModel } == listing.totalCount }
        // Once both pages are in, no row other than a product remains.
        assertTrue(bothPages.items.all { it is SearchProductViewModel })
    }
}
