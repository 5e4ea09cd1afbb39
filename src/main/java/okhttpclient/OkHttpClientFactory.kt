/*
 * Builds an OkHttpClient that adds fixed headers and query parameters to every request, keeps
 * cookies in memory per host, and uses 60-second connect, read and write timeouts and follows
 * redirects. The first interceptor rewrites each request before the caller's extra interceptors
 * run. The logging interceptor, when enabled, is added last, so it sees the rewritten request.
 * With trustAll set, TLS uses a socket factory built from the platform's default X509 trust
 * manager.
 */
package okhttpclient

import de.renrifen.mad.core.network.okhttp.LoggingInterceptor
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/** Creates the default client */
fun createClient(
    headers: Map<String, String> = emptyMap(),
    queryParameters: Map<String, String> = emptyMap(),
    isLoggingEnabled: Boolean = false,
    trustAll: Boolean = false,
    additionalInterceptors: List<Interceptor> = emptyList()
): OkHttpClient {
    val builder = OkHttpClient.Builder()

    builder.addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.request().let { originalRequest ->
                with(originalRequest.url.newBuilder()) {
                    // addQueryParameter and addHeader append rather than replace, so a key the
                    // request already carries is sent twice.
                    queryParameters.forEach { entry -> addQueryParameter(entry.key, entry.value) }
                    chain.proceed(
                        originalRequest.newBuilder()
                            .apply { headers.forEach { entry -> addHeader(entry.key, entry.value) } }
                            .url(build())
                            .build()
                    )
                }
            }
        }
    })

    builder.cookieJar(object : CookieJar {
        private val cookieStore = ConcurrentHashMap<String, List<Cookie>>()

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Each response replaces the whole list stored for its host, so cookies from earlier
            // responses to that host are dropped, and loadForRequest returns the list without
            // checking path or expiry.
            cookieStore[url.host] = cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> =
            cookieStore[url.host] ?: ArrayList()
    })

    builder.apply {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
    }

    additionalInterceptors.forEach { builder.addInterceptor(it) }
    if (isLoggingEnabled) {
        builder.addInterceptor(LoggingInterceptor())
    }
    if (trustAll) {
        trustAllCertificates(builder)
    }

    builder.followRedirects(true)
    builder.followSslRedirects(true)

    return builder.build()
}

private fun trustAllCertificates(builder: OkHttpClient.Builder) {
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the platform's default trust anchors, and first()
    // throws if the factory returns no X509TrustManager.
    trustManagerFactory.init(null as KeyStore?)
    val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()

    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    val sslSocketFactory = sslContext.socketFactory

    builder.sslSocketFactory(sslSocketFactory, trustManager)
}
