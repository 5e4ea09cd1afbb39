/*
 * Draws an animated rainbow border behind composable content by painting a gradient round rect
 * that extends past the content's bounds, then an optional inner brush, then the content itself.
 * Two infinite float animations from getOffset slide the gradient horizontally; the border starts
 * on the first and switches to the second once durationMillis has elapsed.
 */
package be

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import androidx.compose.animation.core.LinearEasing

/**
 * Adds half of borderWidth as padding, then draws the border and any stroke under the content.
 */
@Composable
fun Modifier.animatedBorder(
    color: Color,
    stroke: Brush? = null,
    cornerRadius: Dp,
    borderWidth: Dp = 1.5.dp,
    durationMillis: Int = 700,
    firstDelayMillis: Int = 600,
    secondDelayMillis: Int = 1200,
): Modifier {
    val density = LocalDensity.current
    // A var, so the draw lambda below reads whichever animation it currently points to.
    var offset = getOffset(durationMillis, firstDelayMillis)
    val secondOffset = getOffset(durationMillis, secondDelayMillis)

    // after durationMillis, the border follows the animation using secondDelayMillis
    LaunchedEffect(durationMillis) {
        // Waits one animation duration before handing the border over to the second animation.
        delay(durationMillis.toLong())
        offset = secondOffset
    }
    return this
        .padding(borderWidth / 2)
        .drawWithContent {
            val width = size.width
            val height = size.height
            // The gradient spans one full width starting at width*offset; with width 100 and
            // offset -1.1 it runs from -110 to -10, so the shape shows only the clamped end
            // colour, and at 1.1 only the start colour, both being color.
            val gradientStart = Offset(width * offset.value, height * 0.5f)
            val gradientEnd = Offset(width * offset.value + width, height * 0.5f)

            // Drawn first and enlarged by borderWidth on each side so the rainbow edge shows
            // around the content.
            drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(
                        color,
                        Color.Red,
                        Color(255, 165, 0), // Orange
                        Color.Yellow,
                        Color.Green,
                        Color.Blue,
                         color,

                    ),
                    start = gradientStart,
                    end = gradientEnd
                ),
                topLeft = Offset(-borderWidth.value, -borderWidth.value),
                size = Size(width + borderWidth.value * 2, height + borderWidth.value * 2),
                cornerRadius = CornerRadius(with(density) { cornerRadius.toPx() }),
                blendMode = BlendMode.SrcOver
            )

            // Optional second brush, inset by borderWidth, painted over the gradient.
            stroke?.let {
                drawRoundRect(
                    brush = it,
                    topLeft = Offset(borderWidth.value, borderWidth.value),
                    size = Size(width - borderWidth.value * 2, height - borderWidth.value * 2),
                    cornerRadius = CornerRadius(with(density) { cornerRadius.toPx() }),
                    blendMode = BlendMode.SrcOver
                )
            }

            // Called last so the content sits above both rects.
            drawContent()
        }
}

/**
 * Returns an endlessly restarting linear animation from start to end over duration ms, using delay
 * as the tween's delay.
 */
@Composable
fun getOffset(
    duration: Int,
    delay: Int,
    start: Float = -1.1f,
    end: Float = 1.1f,
): State<Float> = rememberInfiniteTransition(label = "").animateFloat(
    start, end,
    infiniteRepeatable(
        animation = tween(duration, delay, LinearEasing),
        repeatMode = RepeatMode.Restart
    ),
    label = ""
)
