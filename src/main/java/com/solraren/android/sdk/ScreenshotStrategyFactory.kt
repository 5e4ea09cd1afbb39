/*
 * Supplies a view-capture helper that renders views into bitmaps or PNG-encoded strings;
 * captureSnapshot returns a new ViewCaptureStrategy on each call. drawToBitmap reads the view's
 * drawing cache, forcing caching and drawing on and then restoring the caller's flags.
 */
package com.solraren.android.sdk

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream

internal class ScreenshotStrategyFactory : ScreenCapturer {
    override suspend fun captureSnapshot(): ScreenCapturer.ViewCaptureHelper {
        return ViewCaptureStrategy()
    }

    class ViewCaptureStrategy : ScreenCapturer.ViewCaptureHelper {
        override fun isReady(): Boolean {
            return false
        }

        override fun drawToBitmap(root: View): Bitmap {
            // The three flags are saved so the view is left as it was found once the copy is made.
            val saveDrawingCacheEnabled = root.isDrawingCacheEnabled
            val saveWillNotCacheDrawing = root.willNotCacheDrawing()
            val saveWillNotDraw = root.willNotDraw()

            root.isDrawingCacheEnabled = true
            root.setWillNotCacheDrawing(false)
            root.setWillNotDraw(false)
            root.layout(
                root.left, root.top,
                root.right, root.bottom
            )

            root.buildDrawingCache()
            val cacheBitmap = root.drawingCache
            val bitmap = if (cacheBitmap == null) {
                // return single pixel image as a last resort
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                // Copied so the result stays valid apart from the drawing cache once the saved
                // flags are restored.
                cacheBitmap.copy(Bitmap.Config.ARGB_8888, false)
            }

            root.isDrawingCacheEnabled = saveDrawingCacheEnabled
            root.setWillNotCacheDrawing(saveWillNotCacheDrawing)
            root.setWillNotDraw(saveWillNotDraw)
            return bitmap
        }

        override fun describeView(view: View): String {
            // A view with zero width or height is not rendered, and an encoded empty byte array is
            // returned instead.
            return if (view.height > 0 && view.width > 0) {
                val bitmap = view.renderToBitmap()
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                encodeBytes(outputStream.toByteArray())
            } else {
                encodeBytes(ByteArray(0))
            }
        }

        override fun describeRect(left: Int, top: Int, right: Int, bottom: Int): String {
            return ""
        }

        override fun describeViewGroup(root: ViewGroup): String {
            val bitmap = root.renderToBitmap()
            // Unlike describeView, this checks the rendered bitmap's size, and the empty case
            // returns an empty string rather than encoded bytes.
            if (bitmap.height > 0 && bitmap.width > 0) {
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                return encodeBytes(outputStream.toByteArray())
            }
            return ""
        }
    }
}
