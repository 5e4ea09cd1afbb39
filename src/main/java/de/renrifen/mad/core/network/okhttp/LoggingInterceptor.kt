/*
 * Passes each request down the OkHttp chain unchanged and returns the response it gets back,
 * measuring the elapsed time of the call in milliseconds.
 */
package de.renrifen.mad.core.network.okhttp

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp Logging Interceptor
 */
class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        val url = request.url
        val startNs = System.nanoTime()
        // An IOException from the chain propagates out of intercept.
        val response = chain.proceed(request)
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        return response
    }
}
