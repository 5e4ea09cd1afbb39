/*
 * Rasterizes an SVG into a tinted bitmap drawable of a requested height in dp, with the width
 * following the document's aspect ratio.
 */
package app.android.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import com.caverock.androidsvg.SVG
import kotlin.math.ceil
import kotlin.math.roundToInt

fun SVG.createSvgDrawable(
    context: Context,
    heightDp: Float,
    @ColorInt tint: Int
): Drawable {
    // Falls back to the view box, then to a square, when the document has no explicit size
    val (srcW, srcH) = when {
        documentWidth != -1f && documentHeight != -1f -> documentWidth to documentHeight
        documentViewBox != null -> documentViewBox!!.width() to documentViewBox!!.height()
        else -> 1f to 1f
    }
    // A zero source height falls back to a square ratio instead of dividing by zero.
    val ratio = if (srcH != 0f) srcW / srcH else 1f

    // The dp height is rounded to whole dp before conversion, and the pixel height is never below
    // 1.
    val heightPx = toPx(heightDp.roundToInt(), context).coerceAtLeast(1)
    // Example: a 24x12 source at 48 px height gives ratio 2 and a width of 96 px, and the floor of
    // 1 keeps very narrow images from reaching zero width.
    val widthPx = ceil(ratio * heightPx).coerceAtLeast(1f).roundToInt()

    // These calls overwrite this SVG's own document size so it renders to exactly fill the bitmap,
    // and the new size stays on the receiver after the call.
    setDocumentWidth(widthPx.toFloat()); setDocumentHeight(heightPx.toFloat())

    val bitmap = createBitmap(widthPx, heightPx)
    val canvas = Canvas(bitmap)

    renderToCanvas(canvas)

    return bitmap.toDrawable(context.resources).apply {
        setTint(tint)
    }
}
