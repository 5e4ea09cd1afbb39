package com.solraren.android.sdk

import com.solraren.android.common.features.logging.Logger
import com.solraren.android.internal.features.webviewbridge.assets.WebViewAsset

/**
 * A webviews updater in charge of replacing assets url in the HTML page with the id that has been assigned to them
 * in the cache.
 */
internal class WebViewDomUpdater(
    private val webViewAssetCache: WebViewAssetCache,
) {
    private val logger = Logger("WebViewDomUpdater")
    private var retryCount = 0

    /**
     * Replaces the url of every cached non-CSS asset of the given serialization ID with "cs://resources/<id>".
     * While no such asset is cached, waits and retries up to 10 times, then returns the dom unchanged.
     */
    @Synchronized
    fun replaceAssetsInDom(
        serializationId: String,
        dom: String,
    ): String {
        logger.d("Start dom replacement for $serializationId serialization id.")

        // At most 10 lookups with 500 ms sleeps, so a call can block for about 5 seconds before
        // returning the dom unchanged.
        while (retryCount < 10) {
            when (val assets = webViewAssetCache.findBySerializationId(serializationId).filterNot { it.name.endsWith(".css") }) {
                // List equality matches any empty result, including a cache holding only CSS
                // assets.
                emptyList<WebViewAsset>() -> {
                    // Wait before looking up the cache again
                    Thread.sleep(500L)
                    retryCount++
                    logger.d("Assets not in cache for $serializationId, wait and retry")
                }

                else -> {
                    logger.d("Assets in cache, replacement will start")
                    var returnDom = dom

                    assets.forEach { asset ->
                        returnDom = returnDom.replace(asset.url, "cs://resources/${asset.id}")
                    }
                    return returnDom.also { retryCount = 0 }
                }
            }
        }
        return dom.also { retryCount = 0 }
    }
}
