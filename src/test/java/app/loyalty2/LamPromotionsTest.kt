/*
 * Runs the LAM LoyaltyRepository against the backend started once for the class, through a
 * Retrofit DraleLorApi built lazily from Mandator.DE's production server config. Each repository
 * gets its own guest customer, whose token comes from authenticating as a guest. Results are read
 * with loaded, which polls the main looper until a LiveData stops loading. One test reads content,
 * the LAM-2026 promotion and the empty vouchers. The other joins and withdraws, and it expects an
 * already observed promotion to follow the join.
 */
package app.loyalty2

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.ServerEnvironment
import com.brisadex.repositories.config.getServerConfigForEnvironment
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.lang.reflect.Proxy

/** The loyalty promotions (L1-L3) through the app's LAM repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LamPromotionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private val mandator = Mandator.DE
    /**
     * lazy builds the client on first use, which comes after the class-level Backend.start has
     * run.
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

    /** A guest customer of its own for each repository, so participation starts fresh. */
    private fun repository(): LoyaltyRepository {
        // await suspends inside runBlocking until the call answers; the first authorization
        // response header value becomes the customer's authToken, and !! fails the test if the
        // header is missing.
        val token = runBlocking { api.authenticateCustomer(hashMapOf("type" to "guest"), null).await() }
            .header["authorization"]!!.first()
        val customer = Customer("guest").apply { authToken = token }
        val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, method, _ ->
            if (method.name == "getCustomer") customer else throw UnsupportedOperationException(method.name)
        } as CustomerRepository
        return LoyaltyRepository(api, customers)
    }

    /** The first value that is no longer loading. */
    private fun <T> LiveData<DataResource<T>>.loaded(): DataResource<T> {
        // Polls for up to ten seconds, idling the main looper and sleeping 10 ms per round, then
        // removes its observer. last!! throws if nothing arrived, and a value still LOADING at the
        // deadline is returned as it is.
        var last: DataResource<T>? = null
        val observer = Observer<DataResource<T>> { last = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        while ((last == null || last!!.status == DataResource.Status.LOADING) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return last!!
    }

    @Test
    fun hubLoadsContentPromotionAndVouchers() {
        val repository = repository()
        val content = repository.getLamContent(false).loaded()
        assertEquals(DataResource.Status.SUCCESS, content.status)
        assertNotNull(content.data)

        val promotion = repository.getLamPromotion(true).loaded().data!!
        assertEquals("LAM-2026", promotion.id)
        assertTrue(promotion.isActive)
        assertFalse(promotion.isParticipatingInPromo)
        // nothing bought yet, so no voucher is assigned and none can be opened
        assertEquals(emptyList<Any>(), repository.getLamVouchers(false).loaded().data)
        assertEquals(DataResource.Status.ERROR, repository.getVoucher("LAM-X-0").loaded().status)
    }

    @Test
    fun joinAndWithdrawChangeParticipation() {
        val repository = repository()
        // the hub's promotion, observed before joining, follows the join
        val shown = repository.getLamPromotion(true)
        assertFalse(shown.loaded().data!!.isParticipatingInPromo)
        var latest: DataResource<*>? = null
        shown.observeForever { latest = it }
        val joined = repository.participatePromotion("LAM-2026").loaded()
        assertEquals(DataResource.Status.SUCCESS, joined.status)
        assertTrue(joined.data!!.isParticipatingInPromo)
        // Delivers any update the join posted to shown before latest is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((latest!!.data as LamPromotion).isParticipatingInPromo)

        assertFalse(repository.withdrawPromotion("LAM-2026").loaded().data!!.isParticipatingInPromo)
        // An unknown promotion id is expected to end in ERROR.
        assertEquals(DataResource.Status.ERROR, repository.participatePromotion("NO-SUCH").loaded().status)
    }
}
