/*
 * Tests SimilarProductsViewModel with reflection-proxy repositories, which are installed in
 * RepositoryLocator before each test. The recommendation proxy records every size id it is asked
 * for and always hands back the shared answer LiveData. The customer proxy reports a logged-out
 * customer, and the wishlist proxy answers every call with a new LiveData. Setting variantSource
 * starts the request, and pushing values into answer then drives itemsLiveData, which each test
 * observes so that it is computed. A separate test writes a ProductVariant through Java
 * serialization and reads it back.
 */
package app.recommendations

import androidx.lifecycle.MutableLiveData
import app.locator2.AppComponent
import app.locator2.RepositoryLocator
import app.orders.detail.ProductRecommendationAdapter
import com.brisadex.brisadex.wishlist.WishlistRepository
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductColor
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import recommendations.RecommendationRepository
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * K2 "shop similar": the similar products of an ordered item are asked for its first orderable size; the list
 * ends with the help item, and a failed answer keeps the list loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SimilarProductsTest {
    /**
     * Size ids passed to getRecommendationsFor, in call order.
     */
    private val asked = mutableListOf<String>()
    /**
     * One LiveData serves every request; the tests set error or success values on it and read
     * itemsLiveData at once, since setValue on the main thread notifies active observers
     * synchronously.
     */
    private val answer = MutableLiveData<DataResource<Pair<String?, List<Recommendation>>>>()

    /**
     * Every call on the returned interface goes to reply; methods that reply does not handle
     * return null.
     */
    private fun <T> proxy(type: Class<T>, reply: (Method, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> reply(method, args) })

    @Before
    fun repositories() {
        val recommendations = proxy(RecommendationRepository::class.java) { method, args ->
            if (method.name == "getRecommendationsFor") answer.also { asked += args!![0] as String } else null
        }
        val customers = proxy(CustomerRepository::class.java) { method, _ -> if (method.name == "isLoggedIn") false else null }
        val wishlist = proxy(WishlistRepository::class.java) { _, _ -> MutableLiveData<DataResource<Boolean>>() }
        RepositoryLocator.setDelegate(proxy(AppComponent::class.java) { method, _ ->
            when (method.name) {
                "recommendationRepository" -> recommendations
                "customerRepository" -> customers
                "wishlistRepository" -> wishlist
                else -> null
            }
        })
    }

    @Test
    fun firstOrderableSizeIsAskedAndTheListEndsWithTheHelpItem() {
        val viewModel = SimilarProductsViewModel(RuntimeEnvironment.getApplication())
        // The empty observer keeps itemsLiveData active so that it reacts to its sources.
        viewModel.itemsLiveData.observeForever { }
        // S1 is not orderable, so S2, the first orderable size, must be the only size asked for.
        viewModel.variantSource.value = gsonInstance.fromJson(
            """{"variantId":"V1","sizes":[{"sizeId":"S1","orderable":false},{"sizeId":"S2","orderable":true}]}""", ProductVariant::class.java)
        assertEquals(listOf("S2"), asked)

        // An error answer leaves the status at LOADING instead of turning it into an error.
        answer.value = DataResource.error("networkTransactionError")
        assertEquals(DataResource.Status.LOADING, viewModel.itemsLiveData.value?.status)

        val product = gsonInstance.fromJson("""{"productId":"P1","variants":[{"variantId":"V9","productId":"P1"}]}""", Product::class.java)
        // One recommendation for variant V9 of P1 yields its tile, followed by the ActionViewModel
        // help item.
        answer.value = DataResource.success("Similar" to listOf(Recommendation(product, "V9", "slot-1")))
        val items = viewModel.itemsLiveData.value!!.data!!
        assertEquals(listOf(ProductRecommendationAdapter.ProductRecommendationViewModel::class.java, ProductRecommendationAdapter.ActionViewModel::class.java),
            items.map { it.javaClass })
        assertEquals("V9", (items[0] as ProductRecommendationAdapter.ProductRecommendationViewModel).productVariant.variantId)
    }

    /**
     * A recommendation whose variant is missing from its product is left out: when the first one names such a variant,
     * building the list doesn't fail, and the next recommendation's tile comes before the help item.
     */
    @Test
    fun aFirstRecommendationWithoutItsVariantIsLeftOut() {
        val viewModel = SimilarProductsViewModel(RuntimeEnvironment.getApplication())
        viewModel.itemsLiveData.observeForever { }
        viewModel.variantSource.value = gsonInstance.fromJson(
            """{"variantId":"V1","sizes":[{"sizeId":"S2","orderable":true}]}""", ProductVariant::class.java)

        // The product has only variant V9, so the first recommendation below names V0, a variant
        // the product lacks.
        val product = gsonInstance.fromJson("""{"productId":"P1","variants":[{"variantId":"V9","productId":"P1","sizes":[]}]}""", Product::class.java)
        // The V0 recommendation is dropped without an exception, and the V9 tile stays as the
        // first item.
        answer.value = DataResource.success("Similar" to listOf(Recommendation(product, "V0", "slot-1"), Recommendation(product, "V9", "slot-2")))
        val items = viewModel.itemsLiveData.value!!.data!!
        assertEquals(listOf(ProductRecommendationAdapter.ProductRecommendationViewModel::class.java, ProductRecommendationAdapter.ActionViewModel::class.java),
            items.map { it.javaClass })
        assertEquals("V9", (items[0] as ProductRecommendationAdapter.ProductRecommendationViewModel).productVariant.variantId)
    }

    /** The screen gets its variant as a serializable argument: written and read back, as when its state is saved, it keeps its fields. */
    @Test
    fun theVariantArgumentSurvivesSerialization() {
        // Positional arguments; the nulls, the empty list, the price and the flag are not compared
        // after the round trip.
        val variant = ProductVariant("V1", "P1", emptyList(), ProductImage("swatch.jpg", null, null), ProductColor("Navy", "410"), 99.95, false, null, null, null, null)
        // use closes the stream inside also, so every byte is flushed before toByteArray reads the
        // buffer.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(variant) } }.toByteArray()
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as ProductVariant
        // The colour is compared with equals against a new ProductColor that has the same values.
        assertEquals(listOf("V1", "P1", ProductColor("Navy", "410")), listOf(copy.variantId, copy.productId, copy.color))
    }
}
