/*
 * Points the backend property at a local port that nothing listens on and checks that the address
 * lookup ends with the geocoder's error text instead of staying empty.
 */
package de.renrifen.mad.core.location

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.idleUntil
import java.net.ServerSocket
import java.util.Locale

/** The checkout's address lookup: a lookup that the geocoder fails (its service unreachable) is reported as an error, not left pending. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GeocodingLiveDataTest {
    @Test
    fun aFailedLookupIsReportedAsAnError() {
        // Binding port 0 takes a free port, and closing the socket leaves it unused, so
        // connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val backend = System.getProperty("brisadex.backend")
        System.setProperty("brisadex.backend", "http://localhost:$closedPort")
        try {
            val lookup = GeocodingLiveData(RuntimeEnvironment.getApplication(), Locale.GERMANY, "Metzingen")
            lookup.observeForever { }
            idleUntil { lookup.value != null }
            assertEquals("Service Not Available", lookup.value?.error)
        } finally {
            // A property that was absent is cleared, since System.setProperty rejects a null
            // value.
            if (backend == null) System.clearProperty("brisadex.backend") else System.setProperty("brisadex.backend", backend)
        }
    }
}
