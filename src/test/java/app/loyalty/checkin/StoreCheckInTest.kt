/*
 * Calls LoyaltyStoreVisitSource directly with a proxied StoreVisitsProvider that returns the given
 * earlier visits and a chosen region result, and reads the first non-loading state. The expected
 * counts include the new check-in, and the fifth check-in gives Completed. After five visits the
 * result is an ERROR with MaxCheckIns. A visit dated today gives VisitExists, and a region error's
 * text is passed through as Error.
 */
package app.loyalty.checkin

import app.checkout2.toCustomerProfile
import app.content.StoreVisitResponse
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** The store check-in rules (L8): at most five check-ins, one a day, the fifth completes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreCheckInTest {

    private val customer = Customer("c1").toCustomerProfile()
    /**
     * A field of the test instance that counts getStoreVisitsForRegion calls across all checkIn
     * calls of one test; JUnit creates a new instance for each test, so every test starts at zero.
     */
    private var regionCalls = 0

    /** Earlier visits on the given dates; the region check-in answers with [region]. */
    private fun checkIn(vararg visitDates: Date, region: DataResource<Unit> = DataResource.success(Unit)): ResourceState<StoreVisitResponse> {
        val visits = visitDates.map { StoreVisitEntity(null, "c1", "S1", it, "BOSS") }
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreVisitsProvider::class.java)) { _, method, _ ->
            when (method.name) {
                "getStoreVisits" -> just(DataResource.success(visits))
                "getStoreVisitsForRegion" -> just(region).also { regionCalls++ }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StoreVisitsProvider
        return runBlocking {
            LoyaltyStoreVisitSource(provider)(customer, "S1", null).first { it.status != ResourceState.Status.LOADING }
        }
    }

    private fun daysAgo(days: Int) = Date(System.currentTimeMillis() - days * 86_400_000L)

    @Test
    fun checkInCountsUpToFive() {
        // No earlier visit gives count 1 and remaining 4, and two give count 3 and remaining 2:
        // count is earlier visits plus one, and remaining is five minus count.
        assertEquals(StoreVisitResponse.CheckIns(count = 1, remaining = 4), checkIn().data)
        assertEquals(StoreVisitResponse.CheckIns(count = 3, remaining = 2), checkIn(daysAgo(1), daysAgo(2)).data)
        assertEquals(StoreVisitResponse.Completed, checkIn(daysAgo(1), daysAgo(2), daysAgo(3), daysAgo(4)).data)
        // Three region calls, one for each accepted check-in above, the completing one with four
        // earlier visits included.
        assertEquals(3, regionCalls)
    }

    @Test
    fun refusedWhenFullOrAlreadyTodayOrFailed() {
        val full = checkIn(daysAgo(1), daysAgo(2), daysAgo(3), daysAgo(4), daysAgo(5))
        assertEquals(ResourceState.Status.ERROR, full.status)
        assertEquals(StoreVisitResponse.MaxCheckIns, full.data)
        // Date() places one earlier visit on today, which the expected VisitExists ties to the
        // one-a-day rule.
        assertEquals(StoreVisitResponse.VisitExists, checkIn(daysAgo(3), Date()).data)
        // neither asks the store
        assertEquals(0, regionCalls)

        val failed = checkIn(region = DataResource.error("store closed"))
        assertEquals(StoreVisitResponse.Error("store closed"), failed.data)
    }
}
