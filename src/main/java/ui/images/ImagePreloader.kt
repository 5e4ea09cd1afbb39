package ui.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.request.ImageRequest

/**
 * Utility to preload images into the image loader's cache.
 */
abstract class ImagePreloader {

    companion object {

        /**
         * Builds an image request for the given URL and enqueues it,
         * so the image is cached by the time it is displayed.
         */
        @Composable
        fun load(imageUrl: String): ImageRequest {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .build()
            // Enqueue only starts the load and does not wait for it; the same request is returned
            // so the caller can display it.
            Coil.imageLoader(context).enqueue(request)
            return request
        }
    }
}
