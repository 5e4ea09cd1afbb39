/*
 * Runs the connector requests against Backend. CsdsRequest discovers the service hosts, and
 * LptagRequest and AccdnConnectorsRequest are then sent to the hosts it returned, while
 * SiteSettingsRequest and ConfigurationRequest go straight to the Backend authority. Each request
 * reports through a callback, and run blocks on a latch until one arrives, failing after 20
 * seconds.
 */
package app.evdedex.connectors

import app.messages.MessageCounter
import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend

/** The messaging hosts are found by CSDS discovery; the other requests are made to the hosts it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectorRequestsTest {
    companion object {
        lateinit var domain: String

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Keeps only the host and port of the URL that Backend.start returns.
            domain = URI(Backend.start()).authority
        }
    }

    /**
     * Either callback releases the latch of one. value or error is written before countDown, so
     * the waiting thread sees it once await returns.
     */
    private class Result : ICallback<Any?, Throwable> {
        val done = CountDownLatch(1)
        var value: Any? = null
        var error: Throwable? = null
        override fun onSuccess(value: Any?) { this.value = value; done.countDown() }
        override fun onError(error: Throwable?) { this.error = error; done.countDown() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> run(make: (ICallback<Any?, Throwable>) -> Command): Result =
        Result().also { make(it).execute(); assertTrue(it.done.await(20, TimeUnit.SECONDS)) }

    @Test
    fun csdsDiscoveryNamesTheHostsTheOtherRequestsUse() {
        val services = run<Any>({ CsdsRequest(domain, "ACC1", null, it) }).value as Map<*, *>
        assertEquals(domain, services["pusher"])
        // Naming one service limits the returned map to that single key.
        val one = run<Any>({ CsdsRequest(domain, "ACC1", "acCdnDomain", null, it) }).value as Map<*, *>
        assertEquals(setOf("acCdnDomain"), one.keys)

        val counter = run<Any>({ LptagRequest(services["smt"] as String, "ACC1", null, it) }).value as MessageCounter
        assertFalse(counter.isEnabled)

        // AccdnConnectorsRequest takes an ICallback<String, Exception>, so this adapter forwards
        // both outcomes into a Result.
        val connectors = Result()
        AccdnConnectorsRequest(services["acCdnDomain"] as String, "ACC1", null, object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) { connectors.onSuccess(value) }
            override fun onError(error: Exception?) { connectors.onError(error) }
        }).execute()
        assertTrue(connectors.done.await(20, TimeUnit.SECONDS))
        assertTrue((connectors.value as String).contains("issuerDisplayName"))

        assertNotNull(run<Any>({ SiteSettingsRequest(domain, "ACC1", null, it) }).value)
        assertTrue((run<Any>({ ConfigurationRequest(domain, null, it) }).value as String).contains("android"))
    }

    @Test
    fun unreachableCsdsIsAnErrorWhileLptagStillAnswersWithAutomationOff() {
        // With nothing answering at port 1, CSDS reports an error, while LptagRequest still
        // succeeds with a disabled MessageCounter.
        assertNotNull(run<Any>({ CsdsRequest("127.0.0.1:1", "ACC1", null, it) }).error)
        val counter = run<Any>({ LptagRequest("127.0.0.1:1", "ACC1", null, it) }).value as MessageCounter
        assertFalse(counter.isEnabled)
    }
}
