/*
 * Draws three fading line segments from the center of its canvas, spaced evenly around a circle
 * that fits the smaller side. Each segment is a gradient from the given color to fully
 * transparent.
 */
package ui.loyalty.benefits

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Composable
fun CubeFront(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
) {
    Canvas(modifier = modifier) {
        val w = size.width
        val h = size.height
        // Using the smaller side keeps the spokes inside the canvas; for a 100 by 80 canvas, r is
        // 40.
        val r = min(w, h) / 2f
        val center = Offset(w / 2f, h / 2f)

        // Line width relative to radius
        val lineWidth = 0.02f * r

        // Three spokes from the center, 120° apart
        val anglesDeg = listOf(0f, 120f, 240f).map { it + 90f }

        fun pt(angleDeg: Float): Offset {
            val a = Math.toRadians(angleDeg.toDouble())
            val rr = r - lineWidth * 2           // inset by twice the line width
            val x = center.x + rr * cos(a).toFloat()
            // Canvas y grows downward, so the 90° spoke points straight down and the others
            // up-left and up-right; with r 40 the line width is 0.8, so each spoke is 38.4 long.
            val y = center.y + rr * sin(a).toFloat()
            return Offset(x, y)
        }

        anglesDeg.forEach { ang ->
            val end = pt(ang)

            drawLine(
                brush = Brush.linearGradient(
                    colors = listOf(color, color.copy(alpha = 0f)),
                    start = center,
                    end = end,
                ),
                start = center,
                end = end,
                strokeWidth = lineWidth,
            )
        }
    }
}
