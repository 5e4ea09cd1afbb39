package com.brisadex.repositories.repository.shop

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.network.api.DraleLorApi
import app.network.api.UrlResolverApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.network.dralelor.dto.Master
import com.brisadex.repositories.network.dralelor.dto.ProductShopDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toProduct
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.toRefineParameters
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * B1/B3: product search with a category refinement and paging, the product page's product with its
 * variants, its flag labels, and the categories below the market's root, through ShopRepositoryImpl on the shop API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private val mandator = Mandator.DE
    private val retrofit = Retrofit.Builder()
        .baseUrl(mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION).apiUriFor(mandator.dralelorServerCountry))
        .addCallAdapterFactory(CallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * The mandator is supplied lazily, and the last flag is fixed to false for every call.
     */
    private val repository = ShopRepositoryImpl(retrofit.create(DraleLorApi::class.java), retrofit.create(UrlResolverApi::class.java), { mandator }, { false })

    /**
     * Observes forever and idles the main looper up to 300 times with 20 ms sleeps, about six
     * seconds plus idling, and returns the first value whose status is not LOADING. If time runs
     * out it returns the last value seen, which is still loading, and it throws on !! when nothing
     * was ever emitted. The cast is unchecked, so T must match what the LiveData really carries.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<*>.result(): DataResource<T> {
        var last: DataResource<T>? = null
        (this as LiveData<DataResource<T>>).observeForever { last = it }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last!!.status != DataResource.Status.LOADING) return last!!
            // The sleep gives background network threads time to post their result before the next
            // idle.
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun searchRefinesByCategoryAndPages() {
        val refine = listOf("cgid=21100").toRefineParameters()
        val first = repository.getSearchProducts(refine, null, 0, 2).result<List<SearchProduct>>().data!!
        assertEquals(2, first.size)
        assertTrue(first.all { it.name.contains("shirt", ignoreCase = true) })
        // The second page starts at offset 2 with the same page size; it may hold only one hit,
        // and it must not repeat any variantId from the first page.
        val second = repository.getSearchProducts(refine, null, 2, 2).result<List<SearchProduct>>().data!!
        assertTrue(second.size in 1..2)
        assertTrue(second.none { hit -> first.any { it.variantId == hit.variantId } })
    }

    @Test
    fun productWithVariantsAndCategories() {
        val product = repository.getBaseProduct("hbeu50470001", false, false).result<Product>().data!!
        assertEquals("Slim-fit shirt in cotton poplin", product.title)
        assertEquals(2, product.variants.size)

        val missing = repository.getBaseProduct("hbeu99999999", false, false).result<Product>()
        assertEquals(DataResource.Status.ERROR, missing.status)

        // Of the two flag names asked for, only "new" comes back, paired with its display name.
        val flags = repository.getProductFlags(listOf("saleFlag", "new")).result<List<ProductFlagConfiguration>>().data!!
        assertEquals(listOf("new" to "New"), flags.map { it.name to it.displayName })

        val main = repository.getRootCategories().result<List<Category>>().data!!
        assertEquals(listOf("Men", "Women"), main.map { it.name })
    }

    /** A product the shop sends without a price per unit is still mapped: only the unit-price mapping asks for one. */
    @Test
    fun aProductWithoutAPricePerUnitIsMapped() {
        val dto = ProductShopDraleLorDTO().apply { master = Master().apply { master_id = "hbeu50470001" }; name = "Shirt"; currency = "EUR"; price = 99.95 }
        // With no unit price the mapped product carries 0.0; a null from toProduct would turn the
        // pair into null and fail the check.
        assertEquals("hbeu50470001" to 0.0, dto.toProduct()?.let { it.productId to it.pricePerUnit })
    }
}
