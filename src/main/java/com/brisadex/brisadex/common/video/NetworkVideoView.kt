/*
 * Puts a download-and-cache step in front of BaseVideoView for http and https URIs and passes a
 * local file URI on; other schemes pass straight through. The shared LruNetworkFileCache must be
 * created with initializeCache before any view is constructed, because every constructor fails its
 * null check otherwise. Each setVideoUri call cancels the pending fetch job, so only the latest
 * URI reaches playback.
 */
package com.brisadex.brisadex.common.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import de.renrifen.mad.core.network.cache.LruNetworkFileCache
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * {@link NetworkVideoView } is an extension of {@link BaseVideoView } to play local and remote video resources.
 * For remote resources it caches the video locally using {@link LruNetworkFileCache }.
 * <p>
 * In order to provide a cache folder, call <code>initializeCache</code>.
 */
class NetworkVideoView : BaseVideoView {

    private var job: Job? = null

    constructor(context: Context) : super(context) {
        checkNotNull(fileCache) { "Cache not initialized, did you call initializeCache(cacheFolder: File, maxCacheSize: Long)?" }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        checkNotNull(fileCache) { "Cache not initialized, did you call initializeCache(cacheFolder: File, maxCacheSize: Long)?" }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        checkNotNull(fileCache) { "Cache not initialized, did you call initializeCache(cacheFolder: File, maxCacheSize: Long)?" }
    }

    companion object {

        @JvmOverloads
        fun initializeCache(cacheFolder: File, maxCacheSize: Long = 100000000) {
            fileCache = LruNetworkFileCache(cacheFolder, maxCacheSize)
        }

        /**
         * Held in the companion object, so one cache serves all instances.
         */
        private var fileCache: LruNetworkFileCache? = null

    }

    private suspend fun fetchCachedFile(uri: Uri): File? {
        val cache = fileCache ?: return null
        // Suspends until the cache callback resumes with the file, or with null.
        return suspendCancellableCoroutine { continuation ->
            cache.getFile(uri, FileResumeCallback(continuation))
        }
    }

    override fun setVideoUri(uri: Uri?) {
        job?.cancel()
        job = null

        val scheme = uri?.scheme

        if (uri != null && (scheme == "https" || scheme == "http")) {
            // Runs on Main so super.setVideoUri touches the view on the UI thread; the job is
            // cancelled only by the next setVideoUri call.
            job = GlobalScope.launch(Dispatchers.Main) {
                val cachedFile = fetchCachedFile(uri)
                // A null file passes a null URI, so no new player is built.
                super.setVideoUri(cachedFile?.let { Uri.fromFile(it) })
            }
        } else {
            super.setVideoUri(uri)
        }
    }
}
