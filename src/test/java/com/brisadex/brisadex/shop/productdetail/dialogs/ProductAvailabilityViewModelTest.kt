/*
 * Checks how the availability view model combines two repository loads. use installs proxy
 * repositories that return fixed DataResource values and records the argument of every
 * getProductVariants call. result builds a fresh view model, sets a two-size variant and reads
 * productsResource once it is observed. The test runs that pair twice: first with products loading
 * and recommendations failing, then with products failing.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.google.gson.Gson
import de.renrifen.mad.core.resources.DataResource
import obbera.ObbeRaRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import testing.locate

/**
 * E4: the availability sheet loads one product per size of the chosen variant; the size
 * recommendations may fail without hiding the sizes, a failed product load is an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductAvailabilityViewModelTest {

    private val gson = Gson()

    /**
     * asked is the caller's list and is kept across calls, so one list can collect every product
     * request of the test.
     */
    private fun use(products: DataResource<List<Product>>, recommendations: DataResource<List<SizeRecommendation>>, asked: MutableList<Any?>) {
        // args[0] is stored before answering, so the test can see which ids the view model asked
        // for.
        val productRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductRepository::class.java)) { _, method, args ->
            if (method.name == "getProductVariants") { asked.add(args[0]); MutableLiveData(products) } else null
        } as ProductRepository
        val obbeRa = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ObbeRaRepository::class.java)) { _, method, _ ->
            if (method.name == "fetchSizeRecommendations") MutableLiveData(recommendations) else null
        } as ObbeRaRepository
        locate("productRepository" to productRepository, "obbeRaRepository" to obbeRa)
    }

    /**
     * The stubs hand out LiveData that already holds its value, which lets value be read right
     * after observing without waiting on the looper.
     */
    private fun result(): DataResource<ProductAvailabilityViewModel.ProductsResult>? {
        val viewModel = ProductAvailabilityViewModel()
        viewModel.selectedVariant.value = gson.fromJson(
            """{"variantId":"V1","sizes":[{"sizeId":"S1","variantId":"V1"},{"sizeId":"S2","variantId":"V1"}]}""",
            ProductVariant::class.java
        )
        // An empty forever-observer makes productsResource active, so whatever it derives from
        // selectedVariant is computed before value is read.
        viewModel.productsResource.observeForever { }
        return viewModel.productsResource.value
    }

    @Test
    fun sizesStayWhenRecommendationsFailButNotWhenProductsFail() {
        val products = listOf("S1", "S2").map { gson.fromJson("""{"productId":"$it"}""", Product::class.java) }
        val asked = mutableListOf<Any?>()

        use(DataResource.success(products), DataResource.error(null), asked)
        val loaded = result()!!
        // Exactly one request, carrying both size ids as one list, so the sizes are fetched in a
        // single call.
        assertEquals(listOf<Any?>(listOf("S1", "S2")), asked)
        assertEquals(DataResource.Status.SUCCESS, loaded.status)
        assertEquals(listOf("S1", "S2"), loaded.data!!.products.map { it.productId })
        // Failed recommendations come through as an empty list while status stays SUCCESS.
        assertEquals(emptyList<SizeRecommendation>(), loaded.data!!.sizeRecommendations)

        use(DataResource.error(null), DataResource.success(emptyList()), asked)
        // With failing products the combined status is ERROR even though the recommendations
        // succeeded.
        assertEquals(DataResource.Status.ERROR, result()!!.status)
    }
}
