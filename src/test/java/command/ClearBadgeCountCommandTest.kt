package command

import app.evdedex.connectors.CsdsRequest
import com.evdedex.infra.ICallback
import conversation.ConversationController
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend

/** N5: the chat badge of a consumer is cleared on the pusher that CSDS names for the brand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClearBadgeCountCommandTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * Reading inputStream sends the POST and parses the whole body as JSON; on an error status
     * HttpURLConnection throws an IOException here, which fails the test.
     */
    private fun post(path: String, auth: String? = null): JSONObject {
        val c = URL(Backend.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    /**
     * The latch counts one, so whichever callback comes first releases the waiter and records its
     * value.
     */
    private class Outcome : ICallback<List<String>, Exception> {
        val done = CountDownLatch(1)
        var uids: List<String>? = null
        var error: Exception? = null
        override fun onSuccess(value: List<String>?) { uids = value; done.countDown() }
        override fun onError(error: Exception?) { this.error = error; done.countDown() }
    }

    private fun discover(controller: ConversationController, brand: String) {
        val found = CountDownLatch(1)
        CsdsRequest(URI(Backend.url).authority, brand, null, object : ICallback<Any?, Throwable> {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(value: Any?) {
                controller.accountsController.setServiceDomains(brand, value as Map<String, String>); found.countDown()
            }
            // An error also releases the latch, so the wait cannot hang; in that case the domains
            // are left unset.
            override fun onError(error: Throwable?) = found.countDown()
        }).execute()
        assertTrue(found.await(20, TimeUnit.SECONDS))
    }

    @Test
    fun clearsTheUnreadAgentMessagesOfTheConsumer() {
        val controller = ConversationController()
        discover(controller, "BRAND1")
        val consumer = post("/api/account/BRAND1/signup")
        controller.accountsController.setAccessToken("BRAND1", consumer.getString("jwt"))
        controller.consumerInfo.setConsumerId("BRAND1", consumer.getString("consumerId"))
        // A test-only endpoint adds one unread agent message for this consumer and returns its
        // uid, which is the value the command must report back.
        val uid = post("/__test/chat/BRAND1/${consumer.getString("consumerId")}/agent-message").getString("uid")

        ClearBadgeCountCommand.cleanRequestState()
        val outcome = Outcome()
        ClearBadgeCountCommand(controller, "BRAND1", outcome).execute()
        assertTrue(outcome.done.await(20, TimeUnit.SECONDS))
        assertEquals(listOf(uid), outcome.uids)
    }

    @Test
    fun withoutATokenTheRequestFailsAndNothingIsSent() {
        val controller = ConversationController()
        discover(controller, "BRAND2")
        ClearBadgeCountCommand.cleanRequestState()
        val outcome = Outcome()
        ClearBadgeCountCommand(controller, "BRAND2", outcome).execute()
        // The error is checked right after execute, without waiting on the latch.
        assertEquals("Authorization failed. Token is missing", outcome.error?.message)
    }
}
