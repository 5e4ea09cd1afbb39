/*
 * Extends VideoView so that http and https sources play from a local file fetched through one
 * shared LruNetworkFileCache, while other URIs, null included, go straight to the parent.
 * initializeCache must be called before any instance is constructed, or every constructor throws
 * IllegalStateException. Each new URI cancels the previous fetch so a slow download cannot replace
 * a newer video.
 */
package de.renrifen.mad.core.view.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import de.renrifen.mad.core.network.cache.LruNetworkFileCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NetworkVideoView : VideoView {

    companion object {
        private var cache: LruNetworkFileCache? = null

        fun initializeCache(cacheFolder: File, maxCacheSize: Long = 50000000) {
            NetworkVideoView.cache = LruNetworkFileCache(cacheFolder, maxCacheSize)
        }
    }

    private var cacheRequest: Job? = null

    constructor(context: Context) : super(context) {
        check(cache != null) { "Cache not initialized, did you call initializeCache(cacheFolder: File, maxCacheSize: Long)?" }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        check(cache != null) { "Cache not initialized, did you call initializeCache(cacheFolder: File, maxCacheSize: Long)?" }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        check(cache != null) { "Cache not initialized, did you call initializeCache(cacheFolder: File, maxCacheSize: Long)?" }
    }

    /**
     * Bridges the cache's callback into a suspend call; returns null when no cache is set, and
     * otherwise resumes with whatever File the callback delivers, possibly null.
     */
    private suspend fun getCachedFile(uri: Uri): File? {
        val cache = NetworkVideoView.cache ?: return null
        return suspendCoroutine { cont ->
            cache.getFile(uri) { cont.resume(it) }
        }
    }

    override fun setVideoUri(videoUri: Uri?) {
        cacheRequest?.cancel()
        cacheRequest = null

        if (videoUri?.scheme in listOf("https", "http")) {
            cacheRequest = GlobalScope.launch(Dispatchers.Main) {
                val file = getCachedFile(videoUri!!)
                // A fetch cancelled by a newer setVideoUri call stops here, because
                // suspendCoroutine itself does not react to cancellation.
                if (!isActive) return@launch
                // The file URI goes to the parent, which plays it once a surface exists.
                super.setVideoUri(file?.let { Uri.fromFile(it) })
            }
        } else {
            super.setVideoUri(videoUri)
        }
    }

}
