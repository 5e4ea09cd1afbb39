/*
 * This test builds an AvailabilityChecker whose config enables only Firebase and whose repository
 * returns one tracker that always succeeds. It tracks a single shipping event and expects a
 * Success that names FIREBASE and carries an empty map.
 */
package availability

import analytics.AnalyticsVendor
import app.analytics.events.AnalyticsEvent
import app.analytics4.PageType
import app.event.ShippingInformationEvent
import app.tracker.TrackerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.TrackerSource
import tracking.TrackingConfig
import tracking.TrackingResult

/** An event that every enabled tracker takes is reported as a success naming those vendors. */
class AvailabilityCheckerTest {
    @Test
    fun everyTrackerSucceedingIsASuccess() = runBlocking {
        val firebase = object : TrackerSource {
            override val vendor = AnalyticsVendor.FIREBASE
            override suspend fun track(event: AnalyticsEvent): Result<Unit> = Result.success(Unit)
            override fun enable() {}
            override fun disable() {}
        }
        val checker = AvailabilityChecker(TrackingConfig(setOf(AnalyticsVendor.FIREBASE)), object : TrackerRepository {
            // The repository returns the same one-tracker set for any event.
            override fun getProvidersFor(event: AnalyticsEvent): Set<Any> = setOf(firebase)
        })
        val event = ShippingInformationEvent(PageType.CHECKOUT, "EUR", 10.0, null, "standard", emptyList())
        assertEquals(TrackingResult.Success(listOf(AnalyticsVendor.FIREBASE), emptyMap()), checker.track(event))
    }
}
