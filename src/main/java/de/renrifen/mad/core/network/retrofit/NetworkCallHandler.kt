package de.renrifen.mad.core.network.retrofit

import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Call
import java.util.concurrent.ConcurrentHashMap

internal object NetworkCallHandler {
    private val TAG = NetworkCallHandler::class.java.name

    /**
     * Calls that are currently running, keyed by response type and request id.
     */
    private val runningCalls = ConcurrentHashMap<String, Deferred<Any>?>()

    private fun asString(headers: Headers): String {
        var rv = ""
        for((na, va) in headers.toMultimap())
            // Each header adds "&name=/v1/v2", so Accept with the values a and b becomes
            // "&Accept=/a/b".
            rv += "&${na}=${va.fold("") {acc, it -> "$acc/$it" }}"

        return rv
    }

    private fun asString(body: RequestBody): String {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    /**
     * A null body is written as the text "null", so a GET to /a with no headers and no body gets
     * the id "GET<url>null".
     */
    private fun id(request: Request) = "${request.method}${request.url}${asString(request.headers)}${request.body?.let { asString(it) }}"

    /**
     * Call a API service and evaluate its returned response
     */
    internal fun <T> makeRequest(call: Call<T>): ApiResponse<T> {
        @Suppress("TooGenericExceptionCaught")
        val result = try {
            val response = call.execute()
            ApiResponse.fromResponse(response)
        } catch (e: Throwable) {
            ApiResponse.fromError(e)
        }

        return result
    }

    /**
     * Fetch data from the network. If an identical request is already running, its result is awaited
     * instead of making another call; otherwise the call is kept in the running list until it completes.
     * @param responseType A Class object that represents the generic type of the return value of your API call.
     * @param call The requested action from the API
     *
     */
    suspend fun <T> fetchData(
        responseType: Class<T>,
        call: Call<T>
    ): ApiResponse<T> {
        // The response type name is part of the key, so the same request made for two different
        // result types never shares one pending result.
        val callId = "${responseType.name}${call.request().run { id(this)}}"
        @Suppress("UNCHECKED_CAST")
        val ongoingRequest = synchronized(this) {
            (runningCalls[callId] ?: GlobalScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                makeRequest(call)
            }.apply { runningCalls[callId] = this }) as Deferred<ApiResponse<T>>
        }

        // The first caller to finish removes the entry, and later identical calls start a new
        // request.
        return ongoingRequest.await().also { runningCalls.remove(callId) }
    }

}
