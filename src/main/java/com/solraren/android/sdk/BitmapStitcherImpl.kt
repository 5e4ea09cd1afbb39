/*
 * Builds a tall image by pasting a horizontal band of each new screenshot on top of the earlier
 * result. The band's rows are chosen from the context's page flags, and the earlier bitmap is
 * moved down below the band.
 */
package com.solraren.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import kotlin.math.max

/**
 * Default stitcher that uses [StitchContext.visibleRect] / [StitchContext.isFirstPage]
 * / [StitchContext.isLastPage] / [StitchContext.overlap] to paste the right
 * horizontal band of [screenshot] above [currentBitmap].
 */
internal class BitmapStitcherImpl : BitmapStitcher {
    override fun stitch(currentBitmap: Bitmap?, screenshot: Bitmap, context: Any?): Bitmap? {
        // The cast throws ClassCastException if context is not a StitchContext, null included.
        val ctx = context as StitchContext
        val widthFlow = currentBitmap?.width ?: 0
        val heightFlow = currentBitmap?.height ?: 0
        val config = currentBitmap?.config ?: screenshot.config
        val visibleRect = ctx.visibleRect
        // The first page takes rows from 0 to the visible bottom. The last page starts pageIndex−1
        // visible heights below the visible top, less the overlap: top 100, height 500, pageIndex
        // 3, overlap 40 gives row 1060. Middle pages take just the visible rows.
        val appendRect = if (ctx.isFirstPage) {
            Rect(0, 0, screenshot.width, visibleRect.bottom)
        } else if (ctx.isLastPage) {
            Rect(
                0,
                visibleRect.top +
                    visibleRect.height() * (ctx.pageIndex - 1) - ctx.overlap,
                screenshot.width,
                screenshot.height,
            )
        } else {
            Rect(0, visibleRect.top, screenshot.width, visibleRect.bottom)
        }
        // An empty or inverted band returns the earlier result as it is.
        if (appendRect.width() <= 0 || appendRect.height() <= 0) return currentBitmap
        val newBitmap = Bitmap.createBitmap(
            /* width = */ max(widthFlow, appendRect.width()),
            /* height = */ heightFlow + appendRect.height(),
            /* config = */ config,
        )
        val canvas = Canvas(newBitmap)
        // The earlier result is drawn below the band's height, so the new band sits on top.
        currentBitmap?.let { canvas.drawBitmap(it, 0f, appendRect.height().toFloat(), null) }
        val destinationRect = Rect(appendRect)
        // The band's source rows land at the top-left of the new bitmap.
        destinationRect.offsetTo(0, 0)
        canvas.drawBitmap(screenshot, appendRect, destinationRect, null)
        return newBitmap
    }
}
