/*
 * Exercises DraleLorApi built from the DE market's production server config against Backend. It
 * covers server URLs, guest and failed login, basket creation with error answers, and paged
 * product search with refinements. Error bodies arrive as text in the response's error field, and
 * faultOf parses them with Gson into an ApiErrorResponse fault whose reason each error case
 * checks. Within the basket test, each step reuses the token and basket id from the step before.
 */
package com.brisadex.repositories

import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductItemDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toRefinements
import com.brisadex.repositories.network.error.ApiErrorResponse
import com.brisadex.repositories.network.error.ErrorReason
import com.google.gson.Gson
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend

/** The shop API as the app builds it from a market's server config, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopApiTest {

    /**
     * Starts the server once for the class, before the lazy api is first used.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private val mandator = Mandator.DE
    /**
     * Built lazily from the DE production config on first use inside a test.
     */
    private val api: DraleLorApi by lazy {
        val config = mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION)
        Retrofit.Builder()
            .baseUrl(config.apiUriFor(mandator.dralelorServerCountry))
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DraleLorApi::class.java)
    }

    @Test
    fun serverConfigPointsAtTheBackendSetting() {
        // The US market's STAGING config resolves the shop API to Backend.url plus /s/US/ and the
        // store API to Backend.url plus /on/.
        val config = Mandator.US.getServerConfigForEnvironment(ServerEnvironment.STAGING)
        assertEquals(Backend.url + "/s/US/", config.apiUriFor("US"))
        assertEquals(Backend.url + "/on/", config.storeApiUriFor())
    }

    @Test
    fun guestLoginGivesTokenAndExpiry() = runBlocking {
        // A guest login passes no authorization value and must answer with a Bearer token, a
        // technical customer id and a positive expiry.
        val response = api.authenticateCustomer(hashMapOf("type" to "guest"), null).await()
        assertTrue(response.isSuccessful)
        assertTrue(response.header["authorization"]!!.first().startsWith("Bearer "))
        assertNotNull(response.body?.technicalCustomerId)
        assertTrue((response.body?.authTokenExpiresIn ?: 0L) > 0L)

        // A credentials login whose Basic value the server rejects answers 401 with reason
        // AUTHENTICATION_FAILED.
        val wrong = api.authenticateCustomer(hashMapOf("type" to "credentials"), "Basic bm86dXNlcg==").await()
        assertEquals(401, wrong.code)
        assertEquals(ErrorReason.AUTHENTICATION_FAILED, faultOf(wrong.error).reason)
    }

    @Test
    fun basketMapsAnswerAndErrorCodes() = runBlocking {
        val token = api.authenticateCustomer(hashMapOf("type" to "guest"), null).await().header["authorization"]!!.first()
        val basket = api.createBasket(token, BasketDraleLorDTO())
        assertTrue(basket.isSuccessful)
        val basketId = basket.body!!.basket_id!!

        // An unknown product id must fail the add with PRODUCT_ITEM_NOT_AVAILABLE.
        val item = ProductItemDraleLorDTO().apply { product_id = "no-such-product"; quantity = 1 }
        val failed = api.addItemsToBasket(token, basketId, listOf(item))
        // the app reports a server error answer of a suspending call as not successful, with the fault as text
        assertTrue(!failed.isSuccessful)
        assertEquals(ErrorReason.PRODUCT_ITEM_NOT_AVAILABLE, faultOf(failed.error).reason)

        // Reading the basket with an unknown bearer token fails, and the fault's reason maps to
        // DEFAULT.
        val unknownToken = api.getBasket("Bearer unknown", basketId)
        assertTrue(!unknownToken.isSuccessful)
        assertEquals(ErrorReason.DEFAULT, faultOf(unknownToken.error).reason)
    }

    @Test
    fun productSearchPagesAndRefines() = runBlocking {
        // Start 0, page size 2, with the same category refinement as below. The total must exceed
        // 2 so that a later page exists.
        val all = api.searchProducts(0, 2, mapOf("refine_1" to "cgid=600000"), null, false)
        val total = all.body!!.total!!.toInt()
        assertTrue(total > 2)
        assertEquals("2", all.body!!.count)

        // Starting at total - 1 leaves one hit: for a total of 5, start is "4" and count is "1",
        // both returned as strings.
        val lastPage = api.searchProducts(total - 1, 2, mapOf("refine_1" to "cgid=600000"), null, false)
        assertEquals("1", lastPage.body!!.count)
        assertEquals((total - 1).toString(), lastPage.body!!.start)

        // toRefinements keeps only the brand refinement here, and its values' hit counts must add
        // up to the search total.
        val refinements = api.searchProductRefinements(mapOf("refine_1" to "cgid=600000"))
            .body!!.toRefinements("refine", setOf("brand"))
        assertEquals(listOf("brand"), refinements.map { it.type })
        assertEquals(total, refinements.single().values.sumOf { it.hitCount })
    }

    /**
     * Parses an error text into ApiErrorResponse and takes its fault, which must be present.
     */
    private fun faultOf(error: String?) = Gson().fromJson(error, ApiErrorResponse::class.java).fault!!
}
