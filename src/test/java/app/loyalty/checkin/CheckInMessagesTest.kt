/*
 * Wires StoreVisitEngagementMessagesRepository from a proxied StoreVisitsProvider, the flow use
 * case and source built on it, LoyaltyStoreVisitSource, and a GetLoggedUserUseCase whose customer
 * is fixed. It then takes the first non-loading result of getEngagementMessages for store S1. The
 * provider serves three messages, one per status, plus a chosen number of earlier visits, so the
 * visit count picks the outcome. One visit gives Success, four give Finish, and five give an ERROR
 * carrying a Failure; a null customer ends in an error.
 */
package app.loyalty.checkin

import app.content.CheckInResult
import app.customer.GetLoggedUserUseCase
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import data.flow.StoreVisitsFlowSourceImpl
import data.flow.StoreVisitsFlowUseCaseImpl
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

/** The check-in screen's result (L8): the store-visit collection's message for the outcome, as DependencyStrategy wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckInMessagesTest {

    /**
     * Every text field and the status carry the status word, so an assertion on a header, sub
     * message or body shows which of the three messages was chosen.
     */
    private fun message(status: String) =
        EngagementMessageEntity(0, "VISIT_BOSS", "engagement", null, "$status title", "$status sub", "$status text", status, null, null, null, null, null)

    private fun checkIn(customer: Customer?, visits: Int): ResourceState<CheckInResult> {
        // Visit i lies i days back (86_400_000 ms a day), so none falls on today; for visits = 4
        // the dates are 1, 2, 3 and 4 days ago.
        val dates = (1..visits).map { StoreVisitEntity(null, "c1", "S1", Date(System.currentTimeMillis() - it * 86_400_000L), "BOSS") }
        // getStoreVisitsByStore also asserts that its second argument is VISIT_BOSS; any unlisted
        // provider call throws UnsupportedOperationException naming the method, so an unexpected
        // call fails the test.
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreVisitsProvider::class.java)) { _, method, args ->
            when (method.name) {
                "getStoreVisitsByStore" -> just(DataResource.success(listOf(message("finish"), message("success"), message("failure"))))
                    .also { assertEquals("VISIT_BOSS", args[1]) }
                "getStoreVisits" -> just(DataResource.success(dates))
                "getStoreVisitsForRegion" -> just(DataResource.success(Unit))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StoreVisitsProvider
        val loggedUser = object : GetLoggedUserUseCase() { override fun getCustomer() = customer }
        val repository = StoreVisitEngagementMessagesRepository(
            StoreVisitsFlowUseCaseImpl(StoreVisitsFlowSourceImpl(provider)), LoyaltyStoreVisitSource(provider), loggedUser)
        // runBlocking waits for the first emission whose status is not LOADING and returns it.
        return runBlocking { repository.getEngagementMessages("S1").first { it.status != ResourceState.Status.LOADING } }
    }

    @Test
    fun eachOutcomeShowsItsMessage() {
        val success = checkIn(Customer("c1"), visits = 1).data as CheckInResult.Success
        assertEquals("success title", success.checkInOverlayState.header)
        val finish = checkIn(Customer("c1"), visits = 4).data as CheckInResult.Finish
        assertEquals("finish text", finish.checkInOverlayState.bodyText)

        val full = checkIn(Customer("c1"), visits = 5)
        assertEquals(ResourceState.Status.ERROR, full.status)
        val failure = full.data as CheckInResult.Failure
        assertEquals(CheckInResult.FailureReason.UnknownReason, failure.reason)
        assertEquals("failure sub", failure.checkInOverlayState.headerSubMessage)
    }

    @Test
    fun noCustomerNoCheckIn() {
        val result = checkIn(null, visits = 0)
        assertEquals(ResourceState.Status.ERROR, result.status)
        assertEquals("Customer is not logged in or available", result.error?.message)
    }
}
