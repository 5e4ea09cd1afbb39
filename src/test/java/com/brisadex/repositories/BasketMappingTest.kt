/*
 * Checks that toBasket maps a live basket answer of the shop API. A guest token is fetched, a
 * basket is created, one item and three coupons are added, and the fetched basket is mapped with
 * the market's brand code. Each call reuses the token and basket id from the steps before it. The
 * assertions cover the item's ids and quantity, each coupon's status and the discounted order
 * total.
 */
package com.brisadex.repositories

import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.network.dralelor.dto.BasketCouponStatus
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.CouponDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductItemDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.toBasket
import com.brisadex.repositories.network.dralelor.dto.toCouponStatus
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend

/** The basket answer of the shop API as the app maps it (toBasket), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketMappingTest {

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
     * Built lazily on first access, which happens only inside the test, after startBackend has
     * run.
     */
    private val api: DraleLorApi by lazy {
        Retrofit.Builder()
            .baseUrl(mandator.getServerConfigForEnvironment(ServerEnvironment.PRODUCTION).apiUriFor(mandator.dralelorServerCountry))
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DraleLorApi::class.java)
    }

    @Test
    fun basketAnswerMapsItemsCouponsAndTotals() = runBlocking {
        val token = api.authenticateCustomer(hashMapOf("type" to "guest"), null).await().header["authorization"]!!.first()
        // The basket id and the guest bearer token from above are needed by every later call.
        val basketId = api.createBasket(token, BasketDraleLorDTO()).body!!.basket_id!!
        // style 50470001, colour 100, size index 01
        val item = ProductItemDraleLorDTO().apply { product_id = "5047000110001"; quantity = 2 }
        api.addItemsToBasket(token, basketId, listOf(item))
        // Coupons are added one per call to the same basket, and each is expected to end in a
        // different status.
        for (code in listOf("WELCOME10", "SAVE20", "USED2025")) {
            api.addCouponToBasket(token, basketId, CouponDraleLorDTO().apply { this.code = code })
        }

        // toBasket takes the brand code, which shows up as the prefix of productId and variantId
        // below, and returns a nullable basket.
        val basket = api.getBasket(token, basketId).body!!.toBasket(mandator.getBrandCode())!!

        // single() fails unless the basket has exactly one line.
        val line = basket.productItems.single()
        assertEquals("5047000110001", line.sku)
        assertEquals("hbeu50470001", line.productId)
        assertEquals("hbeu50470001_100", line.variantId)
        assertEquals(2, line.quantity)
        // 2 x 99.95 stays under SAVE20's 200, USED2025 is spent: only WELCOME10 takes 10 % off
        assertEquals(
            mapOf("WELCOME10" to BasketCouponStatus.APPLIED, "SAVE20" to BasketCouponStatus.NOT_APPLICABLE,
                "USED2025" to BasketCouponStatus.REDEEMED),
            basket.coupons.associate { it.code to it.toCouponStatus() })
        // Only WELCOME10's 10 % applies: a subtotal of 2 x 99.95 = 199.90 must give an order total
        // of 179.91, within 0.01.
        assertEquals(basket.productSubTotal!! * 0.9, basket.orderTotal!!, 0.01)
    }
}
