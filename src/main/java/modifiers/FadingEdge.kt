/*
 * Draws the content into an offscreen layer and then masks it with a vertical black-to-transparent
 * gradient, so only its bottom length fades.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp

/**
 * Fades the content out towards its bottom edge over the given length.
 */
fun Modifier.fadingEdge(length: Dp): Modifier = this
    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    .drawWithContent {
        drawContent()
        val fade = length.toPx()
        // DstIn keeps the drawn content scaled by the gradient's alpha. Above startY the clamped
        // gradient stays black, so that part remains opaque. The offscreen layer limits the mask
        // to this content and not what lies behind it.
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Black, Color.Transparent),
                startY = size.height - fade,
                endY = size.height,
            ),
            blendMode = BlendMode.DstIn,
        )
    }
