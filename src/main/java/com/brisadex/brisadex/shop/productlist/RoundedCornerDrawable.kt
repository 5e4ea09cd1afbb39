/*
 * Draws its bitmap through a BitmapShader into a rounded rectangle that fills the drawable's
 * bounds. Alpha and colour filter are set on the one shared paint, and the intrinsic size is the
 * bitmap's size.
 */
package com.brisadex.brisadex.shop.productlist

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Draws a bitmap clipped to a rectangle with rounded corners: the patterned colour swatches of the
 * filter drawer.
 */
class RoundedCornerDrawable(private val bitmap: Bitmap, private val cornerRadius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLAMP repeats the bitmap's edge pixels over any part of the bounds that lies beyond the
        // bitmap.
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    /**
     * Reused on every draw and refilled from the current bounds, so no rectangle is allocated per
     * frame.
     */
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height
}
