/*
 * Draws a bitmap clipped to a rounded rectangle. The bitmap becomes a shader on an anti-aliased
 * paint, and each draw fills a rectangle sized to the current bounds using the given corner
 * radius.
 */
package com.brisadex.brisadex.shop.productlist

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class RoundedBitmapDrawable(bitmap: Bitmap?, private val cornerRadius: Float) : Drawable() {

    private val rect = RectF()
    /**
     * A null bitmap throws here at construction. REPEAT tiles the bitmap when the bounds are
     * larger than the bitmap.
     */
    private val shader: BitmapShader = BitmapShader(bitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    private val paint = Paint().apply {
        isAntiAlias = true
        shader = this@RoundedBitmapDrawable.shader
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the area outside the rounded corners is left
        // transparent.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The rectangle starts at the origin and takes only its width and height from the bounds.
        rect.set(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
