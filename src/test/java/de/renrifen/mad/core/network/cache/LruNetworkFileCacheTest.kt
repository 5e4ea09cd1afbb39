package de.renrifen.mad.core.network.cache

import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Backend
import java.io.File
import java.net.URL

/** The video cache: a file whose address carries a long query string is downloaded and cached like any other. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LruNetworkFileCacheTest {
    @Test
    fun aFileWithALongAddressIsCached() {
        val cache = LruNetworkFileCache(File(RuntimeEnvironment.getApplication().cacheDir, "videos"), 1_000_000)
        val address = Backend.url + "/images/clip.png?token=" + "a".repeat(300)
        assertArrayEquals(URL(address).readBytes(), runBlocking { cache.getFile(Uri.parse(address)) }?.readBytes())
    }
}
