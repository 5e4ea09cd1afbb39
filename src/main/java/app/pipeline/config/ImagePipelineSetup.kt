/*
 * Registers the image pipeline's mappers, keyer, fetchers and decoders on a ComponentsRegistry
 * builder from a PipelineConfig, and returns the same builder for chaining. Both decoders receive
 * one shared Semaphore sized by config.concurrent. The local content decoder is added only when
 * scoped storage applies. Two extensions on PastTokenImage wrap a Deferred as a DeferredFetch and
 * report whether a memory cache entry exists.
 */
package app.pipeline.config

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import app.pipeline.config.ImagePipeline.PipelineConfig
import decoders.DecodeStrategy
import decoders.LocalContentFetchers
import decoders.ThumbnailFetchers
import fetchers.BitmapDecoders
import fetchers.DrawableFetcher
import fetchers.ResourceDrawableFetcher
import fetchers.ResourceFetcher
import fetchers.ResourceFileFetcher
import app.resourcekey.ResourceUriKeyer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Semaphore
import mappers.IntegerFetcher
import mappers.UriFetcher
import requests.DeferredFetch
import requests.DeferredFetchImpl
import requests.PastTokenImage
import requests.memoryCacheEntry

fun ComponentsRegistry.Builder.registerComponents(
    config: PipelineConfig
): ComponentsRegistry.Builder {
    addMapper(UriFetcher(), Uri::class)
    addMapper(IntegerFetcher(), Int::class)
    addKeyer(ResourceUriKeyer(), ResourceUri::class)

    addFetcher(ResourceFetcher.Factory(), ResourceUri::class)
    addFetcher(ResourceDrawableFetcher.Factory(), ResourceUri::class)
    addFetcher(ResourceFileFetcher.Factory(), ResourceUri::class)

    addFetcher(DrawableFetcher.Factory(), Drawable::class)
    addFetcher(BitmapDecoders.Factory(), Bitmap::class)

    // A single semaphore is passed to both decoders, so any permits they take come from the same
    // config.concurrent pool. The kotlinx Semaphore constructor throws if the count is zero or
    // less.
    val fetchSemaphore = Semaphore(config.concurrent)

    if (config.isScopedStorageEnabled) {
        addDecoder(LocalContentFetchers.Fetcher(fetchSemaphore))
    }

    addDecoder(ThumbnailFetchers.Fetcher(fetchSemaphore, config.loadStrategy))

    return this
}

/**
 * True only on API 29 (Android 10) or later with loadStrategy SCOPED or MEDIA_STORE. For example,
 * API 28 with SCOPED gives false, so only the thumbnail decoder is registered.
 */
private val PipelineConfig.isScopedStorageEnabled: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (
            loadStrategy == DecodeStrategy.SCOPED ||
            loadStrategy == DecodeStrategy.MEDIA_STORE
        )

fun PastTokenImage.fetchDeferred(
    deferred: Deferred<*>
): DeferredFetch {
    target
    return DeferredFetchImpl(deferred)
}

/**
 * True exactly when memoryCacheEntry is non-null.
 */
val PastTokenImage.isMemoryCached: Boolean
    get() {
        target
        return memoryCacheEntry != null
    }
