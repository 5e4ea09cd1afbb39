package recommendations

import android.app.Application
import app.network.api.DraleLorApi
import app.network.api.UrlResolverApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.repository.shop.ShopRepositoryImpl
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import weldevex.WeldeVexApi
import testing.result

/**
 * B4: the product page's recommendations - the engine's choice for the product, loaded as shop
 * products through the product repository, without the product itself, each with a variant of its own selected;
 * a slot click is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendationsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @Test
    fun productPageRecommendations() {
        val mandator = Mandator.DE
        val config = mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION)
        // The clients share the same call adapter and Gson converter, and only the base URL
        // differs.
        fun retrofit(url: String) = Retrofit.Builder().baseUrl(url).addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val shop = retrofit(config.apiUriFor(mandator.dralelorServerCountry))
        val products = ShopRepositoryImpl(shop.create(DraleLorApi::class.java), shop.create(UrlResolverApi::class.java), { mandator }, { false })
        val recommendations = Recommendations(retrofit("${config.baseUri.toString().trimEnd('/')}/weldevex/").create(WeldeVexApi::class.java), products) { "de_DE" }

        // The arguments are product id "50470001", "PDP" and false. data!! fails the test if the
        // load ends without data.
        val (title, items) = recommendations.getRecommendationsFor("50470001", "PDP", false).result().data!!
        assertEquals("Recommended for you", title)
        assertEquals(4, items.size)
        assertTrue(items.none { it.selectedVariantId == "50470001" })
        // Each item's selected variant id must be one of that same item's variants.
        assertTrue(items.all { item -> item.product.variants.any { it.variantId == item.selectedVariantId } })

        // Only the status of the click report on the first item's slot is checked.
        assertEquals(DataResource.Status.SUCCESS, recommendations.trackClick(items.first().slotId).result().status)
    }
}
