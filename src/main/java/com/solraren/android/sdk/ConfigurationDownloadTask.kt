/*
 * Downloads the configuration, stores it and then notifies the caller on the main thread. execute
 * sends a GET request that carries the stored ETag, turns the response into JSON, saves it, and
 * persists the crash-handler flag read from the newly stored configuration before calling
 * onComplete.
 */
package com.solraren.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConfigurationDownloadTask(
    private val downloader: ConfigurationDownloader,
    private val url: String,
    private val uid: String?,
    private val etag: String?,
    private val onComplete: () -> Unit
) {

    suspend fun execute() {
        val headers: Map<String, String> = buildMap {
            // ETag of the stored configuration, sent only when present
            if (downloader.configurationStore.etag.isNotEmpty()) {
                put("If-None-Match", downloader.configurationStore.etag)
            }

            // The uid header is sent only on staging builds, and only when a uid was given.
            if (uid != null && downloader.buildInformation.buildType() == "staging") {
                put("uid", uid)
            }
        }
        val response = downloader.httpConnection.performHttpGet(url, headers)
        // A null result ends the task early, so nothing is saved and onComplete is not called.
        val configurationAsJson = downloader.readConfiguration(response, url, etag) ?: return

        // Saving the configuration
        downloader.configurationStore.saveConfiguration(configurationAsJson)

        // Persist whether the crash handler is enabled
        downloader.crashSettings.preferences.putBoolean(
            "crash_handler",
            downloader.configurationStore.configuration?.projectConfigurations?.projectConfig?.crashHandler ?: false
        )

        withContext(Dispatchers.Main) {
            onComplete()
        }
    }
}
