/*
 * Wraps an HttpClient so that each request first calls NetworkGuard.check() and carries a
 * User-Agent header from the provider. The async variants run the same blocking get or post
 * through the CoroutineRunner. They hand the result to onSuccess, and the handler passed to
 * launchAsync forwards any failure to onError.
 */
package app.http.client

import app.async.CoroutineRunner
import app.http.useragent.UserAgentProvider
import app.network.guard.NetworkGuard

class HttpRequestClient(
    private val httpClient: HttpClient,
    private val userAgentProvider: UserAgentProvider,
    disptacher: CoroutineRunner
) : RestClient {

    /**
     * The User-Agent is put first, so a "User-Agent" entry in the caller's headers overrides it. A
     * null map yields only the User-Agent entry.
     */
    private fun addUserAgentHeader(
        headers: Map<String, String>?,
    ): Map<String, String> = buildMap {
        put(
            "User-Agent",
            userAgentProvider.userAgent.value
        )
        if(headers != null){
            putAll(headers)
        }
    }

    private val dispatcher = disptacher;
    override fun get(url: String, headers: Map<String, String>?): HttpResponse {
        NetworkGuard.check()
        return httpClient.get(url,addUserAgentHeader(headers))
    }

    override fun post(url: String, bodyData: String, headers: Map<String, String>?): String? {
        NetworkGuard.check()
        return httpClient.post(url, addUserAgentHeader(headers), bodyData)
    }

    override fun postAsync(
        url: String,
        bodyData: String,
        headers: Map<String, String>?,
        onSuccess: (String?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // post runs inside the async block, so the guard check and the request both happen off the
        // caller's thread.
        dispatcher.runAsync { post(url, bodyData, headers) }.onSuccess {
            onSuccess(it)
        }.launchAsync {
            onError(it)
        }
    }

    override fun getAsync(
        url: String,
        headers: Map<String, String>?,
        onSuccess: (HttpResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        dispatcher.runAsync { get(url, headers) }.onSuccess {
            onSuccess(it)
        }.launchAsync {
            onError(it)
        }
    }
}
