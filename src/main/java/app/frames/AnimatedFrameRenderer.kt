/*
 * Implements FrameRenderer by drawing frames through an AnimatedDrawableRenderer built over the
 * current backend. The renderer gets a listener that serves bitmap lookups from the
 * BitmapFrameCache and ignores rendered-frame callbacks. setBounds asks the backend for a version
 * that matches the new bounds. It rebuilds the renderer only when a different backend instance
 * comes back, so the renderer and the backend always stay paired. Frame count and loop count are
 * read from whichever backend is current.
 */
package app.frames

import app.rendering.AnimatedDrawableRenderer
import app.logging.Logger
import app.references.BitmapResource
import android.graphics.Bitmap
import android.graphics.Rect
import app.bitmap.BitmapFrameCache
import app.bitmap.FrameRenderer
import app.animated.AnimatedDrawableBackend

class AnimatedFrameRenderer(
    private val bitmapFrameCache: BitmapFrameCache,
    private var animatedDrawableBackend: AnimatedDrawableBackend,
    private val prefetchEnabled: Boolean
) : FrameRenderer {


    companion object {
        private val TAG = AnimatedFrameRenderer::class.java
    }

    private val listener = object : AnimatedDrawableRenderer.Listener {
        override fun onFrameRendered(frameNumber: Int, frame: Bitmap) {
            // do nothing
        }

        override fun getBitmapResource(frameNumber: Int): BitmapResource? {
            return bitmapFrameCache.getCachedBitmap(frameNumber)
        }

    }

    /**
     * Kotlin initializes properties in declaration order, so listener must stay declared above
     * this line or a null listener would be passed in.
     */
    private var renderer = AnimatedDrawableRenderer(animatedDrawableBackend, prefetchEnabled, listener)

    override fun renderFrame(frameNumber: Int, bitmap: Bitmap): Boolean {
        try {
            renderer.renderFrame(frameNumber, bitmap)
            return true
        } catch (ex: IllegalStateException) {
            Logger.logError(TAG, ex, "Rendering of frame unsuccessful. Frame number: %d", frameNumber)
            return false
        }
    }

    override fun getFrameCount(): Int {
        return animatedDrawableBackend.getFrameCount()
    }

    override fun setBounds(bounds: Rect?) {
        val newAnimatedDrawableBackend = animatedDrawableBackend.forNewBounds(bounds)
        // This is a reference comparison: if forNewBounds returns the same instance, the existing
        // renderer and its state are kept.
        if (newAnimatedDrawableBackend !== animatedDrawableBackend) {
            animatedDrawableBackend = newAnimatedDrawableBackend
            renderer = AnimatedDrawableRenderer(animatedDrawableBackend, prefetchEnabled, listener)
        }

    }

    override fun getLoopCount(): Int {
        return animatedDrawableBackend.getLoopCount()
    }



}
