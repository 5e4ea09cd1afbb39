/*
 * Runs each kind of resource mediator against stubbed calls and records every DataResource it
 * emits. The tests check that LOADING comes first and that success, network errors and locally
 * stored data come out as expected. Background work is awaited with waitFor, which runs the main
 * looper so that posted values get delivered.
 */
package de.renrifen.mad.core.resources

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource.Status
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.resources.mediator.LocalRemoteDeduplicationResourceMediator
import de.renrifen.mad.core.resources.mediator.LocalRemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.PagedLocalRemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.RemoteResourceMediator
import de.renrifen.mad.core.resources.mediator.ResourceTransactionHandler
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mediators report LOADING first and then the outcome of the call, as the repositories use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceMediatorTest {

    // As the repositories write them: an object whose calls read values captured from the caller.
    private fun remote(response: CompletableDeferred<ApiResponse<Int>>) = object : RemoteResourceMediator<String, Int>() {
        // Awaiting the deferred lets the test hold the call open while it checks the LOADING
        // state, and finish the call later.
        override suspend fun makeApiCall() = response.await()
        // Example: a body of 7 becomes "#7".
        override fun handleApiCallResult(apiResponse: ApiResponse<Int>) = "#${apiResponse.body}"
    }

    // Runs each transaction's body at once, with no database.
    private val handler = object : ResourceTransactionHandler {
        override fun makeTransaction(body: () -> Boolean) = body()
    }

    @Test
    fun remoteMediatorGoesFromLoadingToSuccessOrError() {
        val call = CompletableDeferred<ApiResponse<Int>>()
        val success = remote(call)
        val seen = success.collect()
        waitFor { seen.isNotEmpty() }
        assertEquals(Status.LOADING, seen.last().status)
        call.complete(ApiResponse.fromValue(7))
        waitFor { seen.last().status != Status.LOADING }
        assertEquals(DataResource.success("#7"), seen.last())

        val failure = remote(CompletableDeferred(ApiResponse.fromError("offline", 503)))
        val failed = failure.collect()
        waitFor { failed.any { it.status == Status.ERROR } }
        // A failed response becomes a networkTransactionError carrying the response's message,
        // with no data.
        assertEquals(DataResource.ResourceError("networkTransactionError", "offline"), failed.last().error)
        assertEquals(null, failed.last().data)
    }

    @Test
    fun localRemoteMediatorStoresTheResultOrKeepsLocalDataOnError() {
        val db = MutableLiveData("cached")
        fun mediator(response: ApiResponse<String>) = object : LocalRemoteResourceMediator<String, String>(handler) {
            override suspend fun loadFromDb(): LiveData<String> = db
            override suspend fun makeApiCall(localData: String?) = response
            override fun saveApiCallResult(apiResponse: ApiResponse<String>, localData: String?): Boolean {
                // postValue delivers through the main looper, which waitFor runs.
                db.postValue(apiResponse.body)
                return true
            }
        }

        val failed = mediator(ApiResponse.fromError("down", 500)).collect()
        waitFor { failed.any { it.status == Status.ERROR } }
        // On error the mediator emits the error together with the value still held in the local
        // source.
        assertEquals(DataResource.error(DataResource.ResourceError("networkTransactionError", "down"), "cached"), failed.last())

        val saved = mediator(ApiResponse.fromValue("fresh")).collect()
        waitFor { saved.lastOrNull() == DataResource.success("fresh") }
    }

    @Test
    fun pagedMediatorLoadsFromAFieldItsSubclassSets() {
        // The subclass's own field is set only after the base constructor has returned.
        val seen = object : PagedLocalRemoteResourceMediator<String, String>(handler) {
            // The sleep delays setting this field, so a load started before this initializer runs
            // would read db as null.
            private val db: LiveData<String> = MutableLiveData("cached").also { Thread.sleep(200) }
            override suspend fun loadFromDb() = db
            // No page is ever fetched, so the expected result is the local value alone.
            override suspend fun makeApiCall(page: Int, lastApiResponse: ApiResponse<String>?): ApiResponse<String>? = null
            override fun saveApiCallResult(apiResponse: List<ApiResponse<String>>, localData: String) = true
        }.collect()
        waitFor { seen.lastOrNull() == DataResource.success("cached") }
    }

    @Test
    fun deduplicationMediatorLoadsFromAFieldItsSubclassSets() {
        val seen = object : LocalRemoteDeduplicationResourceMediator<String, String>(handler, "key", mutableMapOf()) {
            private val db: LiveData<String> = MutableLiveData("cached").also { Thread.sleep(200) }
            override suspend fun loadFromDb() = db
            override fun shouldMakeApiCall(localData: String?) = false
            // Throwing here makes the test fail if the mediator calls the API even though
            // shouldMakeApiCall said no.
            override suspend fun makeApiCall(localData: String?): ApiResponse<String> = throw AssertionError()
            override fun saveApiCallResult(apiResponse: ApiResponse<String>, localData: String?) = true
        }.collect()
        waitFor { seen.lastOrNull() == DataResource.success("cached") }
    }

    @Test
    fun loadInBackgroundForwardsUntilTheFirstResultOnly() {
        val source = MutableLiveData<DataResource<String>>(DataResource.loading())
        val result = source.loadInBackground()
        val seen = result.collect()
        source.value = DataResource.success("a")
        source.value = DataResource.success("b")
        // Only LOADING and the first finished value arrive; b, set afterwards, is not forwarded.
        assertEquals(listOf(DataResource.loading<String>(), DataResource.success("a")), seen)
        // A value that is already done is taken as it is.
        assertEquals(DataResource.success("b"), source.loadInBackground().value)
    }

    /**
     * observeForever keeps each source active for the rest of the test and records its values in
     * order.
     */
    private fun <T> LiveData<T>.collect(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }

    /**
     * Polls for up to five seconds, idling the main looper and sleeping 5 ms each turn so that
     * background threads can progress; check throws an IllegalStateException on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
