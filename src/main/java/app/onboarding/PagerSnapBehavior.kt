/*
 * Supplies Coil with a painter for preview rendering, ignoring the image loader and using only the
 * request's context.
 */
package app.onboarding

import androidx.compose.ui.graphics.toArgb
import app.ui.theme2.ColorPalette
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import app.image.FakeImage

// Shows a plain colored placeholder instead of loading the image when previewing.
class PagerSnapBehavior : AsyncImagePreviewHandler {
    override suspend fun handle(
        imageLoader: ImageLoader,
        request: ImageRequest,
    ): AsyncImagePainter.State {
        val painter = FakeImage(color = ColorPalette.placeholder.toArgb()).asPainter(request.context)

        // Every call returns a Loading state holding that painter, so the preview shows the
        // placeholder rather than a finished image.
        return AsyncImagePainter.State.Loading(painter)
    }
}
