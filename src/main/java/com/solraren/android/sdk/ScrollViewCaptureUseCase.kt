/*
 * Builds a scrolled-view capture in two suspending steps, both delegated to a Callback. First the
 * horizontally scrollable views are drawn onto the scaled bitmap, then adapter views are drawn
 * onto that result. The second step always receives the bitmap returned by the first.
 */
package com.solraren.android.sdk

import android.graphics.Bitmap

internal class ScrollViewCaptureUseCase(private val callback: Callback) {

    suspend fun scrollView(
        currentWidth: Int,
        originalWidth: Int,
        offsetX: Int,
        offsetY: Int,
        viewScaledBitmap: Bitmap,
        horizontallyScrollableViews: List<ScrollInfoCollector>
    ): Bitmap {
        // Widths and offsets are passed through unchanged; only the callback interprets them.
        val newBitmap = callback.drawHorizontallyScrollableViews(
            currentWidth,
            originalWidth,
            offsetX,
            offsetY,
            viewScaledBitmap,
            horizontallyScrollableViews
        )

        return callback.drawAdapterViewsScrolled(
            newBitmap
        )
    }

    internal interface Callback {
        suspend fun drawHorizontallyScrollableViews(
            currentWidth: Int,
            originalWidth: Int,
            offsetX: Int,
            offsetY: Int,
            viewScaledBitmap: Bitmap,
            horizontallyScrollableViews: List<ScrollInfoCollector>
        ): Bitmap

        suspend fun drawAdapterViewsScrolled(
            newBitmap: Bitmap
        ): Bitmap
    }
}
