/*
 * Downloads URLs into a folder and serves them from there on later requests, deleting
 * least-recently-used files once their total size exceeds a limit. Restoring state, fetching,
 * recording use, trimming and saving all run on one single-thread context. As a result, the map of
 * last-use times and the map of in-flight downloads are only touched from that thread, while the
 * network transfer itself runs on the IO dispatcher. A fetch tries the folder first, then joins an
 * in-flight download of the same URI, and otherwise starts a new one. A successful result gets a
 * timestamp, triggers a trim and is persisted as JSON beside the files.
 */
package de.renrifen.mad.core.network.cache

import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

/**
 * Download files from the network and cache them on the local storage.
 *
 * The cached files are saved in [cacheFolder] and kept within [maxCacheSize]. When inserting a
 * new download would exceed that value, the least-recently-used ones are removed first.
 */
class LruNetworkFileCache(
    private val cacheFolder: File,
    private val maxCacheSize: Long
) {

    companion object {
        private val TAG = LruNetworkFileCache::class.java.name
        private const val CACHE_STATE_FILE_FILENAME = "lruFileList.json"
    }

    private val downloadClient = OkHttpClient()

    /** Maps each cached file name to the timestamp of its last use */
    @Keep private data class LruFileList(val files: HashMap<String, Long> = HashMap())

    /**
     * Entries exist only while a download runs, so concurrent requests for one URI await a single
     * transfer, and trim spares their partially written files.
     */
    private val downloadingFiles = hashMapOf<Uri, Deferred<File?>>()

    /**
     * The single thread that serializes all reads and writes of lruFileList and downloadingFiles.
     */
    private val executionContext = newSingleThreadContext(TAG)
    private var lruFileList = LruFileList()

    init {
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        // The result of mkdirs is not checked, so this is what fails if the folder could not be
        // created or a plain file occupies the path.
        check(cacheFolder.isDirectory) { "cacheFolder must be a directory" }
        check(maxCacheSize > 0) { "maxCacheSize must be positive" }

        // Restores the map, removes unlisted files and stale entries, then rewrites the state.
        // These calls have no suspension points, so queued getFile work on the same thread cannot
        // interleave with them.
        GlobalScope.launch(executionContext) {
            restoreCacheState()
            trim()
            saveCacheState()
        }
    }

    /**
     * Callback form whose result is delivered on the main dispatcher, with null when neither the
     * cache nor the network yields the file.
     */
    fun getFile(uri: Uri, onComplete: (File?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            onComplete(getFile(uri))
        }
    }

    suspend fun getFile(uri: Uri): File? =
        GlobalScope.async(executionContext) {
            // A fresh download is already stamped inside fetchFile; stamping here also records
            // cache hits and joined downloads as uses.
            fetchFile(uri)?.also { file ->
                fileUsed(file)
                saveCacheState()
            }
        }.await()

    /**
     * Excludes the state file, so trim never counts or deletes it.
     */
    private fun cachedFiles(): List<File>? = cacheFolder.listFiles()
        ?.filter { it.name != CACHE_STATE_FILE_FILENAME }

    /**
     * Fetch the requested file from cache or network.
     *
     * The result value is null if the data cannot be obtained.
     * */
    private suspend fun fetchFile(uri: Uri): File? {
        // Returns null while the URI is still downloading, so a partially written file is never
        // handed out.
        fetchFileFromCache(uri)?.let { file ->
            Log.d(TAG, "fetchFile from cache: $uri")
            return file
        }

        downloadingFiles[uri]?.let { downloading ->
            Log.d(TAG, "fetchFile already downloading: $uri")
            return downloading.await()
        }

        Log.d(TAG, "fetchFile download: $uri")
        val download = fetchFileFromNetwork(uri)
        // Registered before suspending, so a second call arriving meanwhile finds this Deferred
        // instead of starting another transfer.
        downloadingFiles[uri] = download

        val result = download.await()

        // Removed whether or not the download succeeded, so a failed URI is retried on the next
        // request.
        downloadingFiles.remove(uri)

        result?.let {
            fileUsed(result)
            trim()
            saveCacheState()
        }

        return result
    }

    private fun fetchFileFromCache(uri: Uri): File? =
        if (downloadingFiles.containsKey(uri)) null
        else {
            File(cacheFolder, filenameFromUrl(uri)).let { file ->
                if (file.exists()) file else null
            }
        }

    private fun fetchFileFromNetwork(uri: Uri): Deferred<File?> =
        GlobalScope.async(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(uri.toString()).build()
                downloadClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        return@async null
                    }

                    // A missing body gives null without creating a file.
                    val source = response.body?.source() ?: return@async null
                    File(cacheFolder, filenameFromUrl(uri)).also { file ->
                        try {
                            file.sink().buffer().use { sink -> sink.writeAll(source) }
                        } catch (e: IOException) {
                            // Deletes the partial file so it is not later served as cached, then
                            // rethrows to the outer catch, which logs and yields null.
                            file.delete()
                            throw e
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "fetchFileFromNetwork: ${e.message}")
                null
            }
        }

    private fun fileUsed(file: File) {
        // Wall-clock milliseconds; trim orders files by these values, oldest first.
        lruFileList.files[file.name] = Date().time
    }

    /**
     * URL_SAFE keeps '/' and '+' out of the file name and lets urlFromFileName reverse it. A name
     * over the file system's 255-byte limit becomes the encoded SHA-256 of the URL instead, which
     * urlFromFileName cannot reverse.
     */
    private fun filenameFromUrl(uri: Uri): String =
        String(Base64.encode(uri.toString().toByteArray(charset("UTF8")), Base64.URL_SAFE))
            .takeIf { it.length <= 255 }
            ?: String(Base64.encode(MessageDigest.getInstance("SHA-256")
                .digest(uri.toString().toByteArray(charset("UTF8"))), Base64.URL_SAFE or Base64.NO_WRAP))

    /**
     * Used only for the eviction log message.
     */
    private fun urlFromFileName(filename: String): Uri =
        Uri.parse(String(Base64.decode(filename.toByteArray(charset("UTF8")), Base64.URL_SAFE)))

    private fun restoreCacheState() {
        File(cacheFolder, CACHE_STATE_FILE_FILENAME).also { file ->
            if (file.exists()) {
                val text = file.readText()
                // If safeFromJson yields null, the map starts empty, and the following trim then
                // treats every cached file as unknown and deletes it.
                lruFileList = gsonInstance.safeFromJson(text, LruFileList::class.java)
                    ?: LruFileList()
            }
        }
    }

    private fun saveCacheState() {
        File(cacheFolder, CACHE_STATE_FILE_FILENAME).writeText(gsonInstance.toJson(lruFileList))
    }

    private fun trim() {
        val cachedFiles = cachedFiles()

        val filesUnknownToCache = cachedFiles?.filter { file ->
            !lruFileList.files.containsKey(file.name) &&
                downloadingFiles.keys.none { filenameFromUrl(it) == file.name }
        }
        val filesKnownToCache = cachedFiles?.filter { lruFileList.files.containsKey(it.name) }

        filesUnknownToCache?.forEach(File::delete)

        // Remove all files in the state which are no longer in the cache folder
        lruFileList.files.keys.removeAll { filename ->
            filesKnownToCache?.none { it.name == filename } ?: true
        }

        val cachedFileSize = filesKnownToCache?.associate { it.name to it.length() }

        // Total bytes of the listed files; the emptiness check is needed because reduce throws on
        // an empty collection, so no files gives 0.
        var toBeFreedUpBytes = cachedFileSize
            ?.takeIf { it.isNotEmpty() }
            ?.let { it.values.reduce(Long::plus) } ?: 0L

        val sortedKnownFiles = filesKnownToCache
            ?.sortedWith(Comparator { a, b ->
                // Asc sort = older first
                //     older <  newer -1    a  b
                //     older == newer 0         0 -> Equal
                //     older >  newer +1    b  a
                compareValues(lruFileList.files[a.name], lruFileList.files[b.name])
            })
            ?.toMutableList()

        // Evicts the oldest files until the total is within the limit. For example, with a limit
        // of 100 and files of 60 bytes (older) and 70 bytes, the total of 130 drops to 70 after
        // the first removal and the loop stops.
        while (toBeFreedUpBytes > maxCacheSize && !sortedKnownFiles.isNullOrEmpty()) {
            val file = sortedKnownFiles.removeAt(0)
            Log.d(TAG, "Removing ${file.name} ${urlFromFileName(file.name)}")
            // Remove least recently used file
            toBeFreedUpBytes -= cachedFileSize?.get(file.name) ?: 0L
            lruFileList.files.remove(file.name)
            file.delete()
        }
    }
}
