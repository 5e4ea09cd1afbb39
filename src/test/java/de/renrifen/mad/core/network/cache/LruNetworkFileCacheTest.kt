package de.renrifen.mad.core.network.cache

import android.net.Uri
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** The video cache: a video whose address carries a long query string is downloaded and cached like any other. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LruNetworkFileCacheTest {
    @Test
    fun aVideoWithALongAddressIsCached() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = "video".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val cache = LruNetworkFileCache(File(RuntimeEnvironment.getApplication().cacheDir, "videos"), 1_000_000)
            val uri = Uri.parse("http://localhost:${server.address.port}/clip.mp4?token=" + "a".repeat(300))
            assertEquals("video", runBlocking { cache.getFile(uri) }?.readText())
        } finally {
            server.stop(0)
        }
    }
}
