/*
 * Times each request through the rest of the OkHttp chain and hands the duration, request and
 * response to a callback, whose return value replaces the response.
 */
package de.renrifen.mad.core.network.okhttp

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp Request Interceptor
 */
internal class RequestInterceptor(private val onRequestFinished: (Long, Request, Response) -> Response) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startNs = System.nanoTime()
        val response: Response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        // If proceed throws, the callback is never reached.
        return onRequestFinished.invoke(tookMs, request, response)
    }
}
