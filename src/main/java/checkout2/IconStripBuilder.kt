/*
 * Renders a CardIconList into one bitmap drawable. Each icon is loaded through ContextCompat and
 * scaled to a shared pixel height, keeping its aspect ratio, and then drawn left to right on a
 * single canvas.
 */
package checkout2

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import app.android.util.toPx

// Scales every icon to the strip height and draws them side by side with the given spacing.
fun CardIconList.buildStrip(
    context: Context,
    heightDp: Int = 20,
    spacingDp: Int = 5
): Drawable {
    // Resources that fail to load are dropped here, so sizing and drawing use only the icons that
    // loaded.
    val drawables: List<Drawable> = icons
        .mapNotNull { iconRes -> ContextCompat.getDrawable(context, iconRes) }
    val heightPx = toPx(heightDp, context)
    val spacingPx = toPx(spacingDp, context)

    // For example, a 40x25 icon at a 20 px height gets scale 0.8 and width 32.
    val scaledWidths = drawables.map { drawable ->
        val scale = heightPx.toFloat() / drawable.intrinsicHeight
        (drawable.intrinsicWidth * scale).toInt()
    }

    // Spacing goes only between icons, so three 32 px icons with 5 px spacing give 96 + 10 = 106.
    val totalWidth = scaledWidths.sum() + spacingPx * (drawables.size - 1)
    val bitmap = createBitmap(totalWidth, heightPx)
    val canvas = Canvas(bitmap)

    var left = 0
    drawables.forEachIndexed { index, drawable ->
        val width = scaledWidths[index]
        drawable.setBounds(left, 0, left + width, heightPx)
        drawable.draw(canvas)
        // Each step moves past the icon just drawn plus one gap, so the next icon starts after
        // that gap.
        left += width + spacingPx
    }

    return bitmap.toDrawable(context.resources)
}
