/*
 * Wraps the session replay SDK in SolraRenTracker and checks that toggling isEnabled opts the SDK
 * in or out, and whether a tracked purchase is queued. Koin supplies the tracker's logger and is
 * stopped after the test.
 */
package app.analytics3

import analytics.events2.PurchaseEventBuilder
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.logging.di.LoggingKoinModule
import com.solraren.android.Solraren
import kotlinx.coroutines.runBlocking
import logging.Logger2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Session replay follows the consent switch: events are taken only while opted in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SolraRenTrackerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun consentSwitchesSessionReplay() = runBlocking {
        val koin = startKoin { modules(LoggingKoinModule.getModule()) }.koin
        val tracker = SolraRenTracker(RuntimeEnvironment.getApplication(),
            koin.get<Logger2> { parametersOf(SolraRenTracker::class.java) })
        val purchase = PurchaseEventBuilder().setCurrency("EUR").setValue(59.95).create()
        // the SDK is process-wide: begin as a fresh process does, whatever an earlier test's app switched
        Solraren.optOut(RuntimeEnvironment.getApplication()); Solraren.resumeTracking()

        // Enabling opts the SDK in, so the purchase tracked next is queued as a pending event
        // named purchase.
        tracker.isEnabled = true
        tracker.trackEvent(purchase)
        assertTrue(Solraren.isOptedIn())
        assertEquals(listOf<Any>("purchase"), Solraren.pendingEvents())

        // Disabling opts out and empties the pending events; the purchase tracked afterwards is
        // not queued either.
        tracker.isEnabled = false
        tracker.trackEvent(purchase)
        assertFalse(tracker.isEnabled)
        assertFalse(Solraren.isOptedIn())
        assertTrue(Solraren.pendingEvents().isEmpty())
    }
}
