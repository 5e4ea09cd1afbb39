/*
 * Draws a hexagon outline in a Canvas with a brush-filled stroke and rounded corners.
 * OutlinedHexagon converts its Dp width and radius to pixels with the current density and passes
 * them to OutlinedHexagonCore, which draws through drawHexagonOutline. The path is built from the
 * canvas width by asHexagon.
 */
package app.ui.hexagon

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import be.BorderWidthTokens
import be.CornerRadiusTokens

@Composable
fun OutlinedHexagonCore(
    modifier: Modifier = Modifier,
    borderWidth: Float,
    cornerRadius: Float,
    borderBrush: Brush
) {
    Canvas(
        modifier = modifier,
        onDraw = {
            drawHexagonOutline(borderBrush, borderWidth, cornerRadius, this)
        }
    )
}

private fun drawHexagonOutline(
    borderBrush: Brush,
    borderWidth: Float,
    cornerRadius: Float,
    scope: DrawScope
) {
    // Only the canvas width is passed to build the path; the height is not used.
    val outline = Outline.Generic(scope.size.width.asHexagon())

    with(scope) {
        drawContext.canvas

        // The corner path effect rounds each corner by the radius in pixels; the stroke is centred
        // on the path, so half its width falls outside the shape.
        drawOutline(
            outline = outline,
            style = Stroke(
                width = borderWidth,
                pathEffect = PathEffect.cornerPathEffect(cornerRadius)
            ),
            brush = borderBrush
        )
    }
}

@Composable
fun OutlinedHexagon(
    modifier: Modifier = Modifier,
    borderWidth: Dp = BorderWidthTokens.Md.value,
    cornerRadius: Dp = CornerRadiusTokens.Md.value,
    borderBrush: Brush
) {
    // Converting here keeps the drawing code in pixels; at a density of 2.0, a 1 dp border becomes
    // 2 px.
    val density = LocalDensity.current

    OutlinedHexagonCore(
        modifier = modifier,
        borderWidth = with(density) { borderWidth.toPx() },
        cornerRadius = with(density) { cornerRadius.toPx() },
        borderBrush = borderBrush
    )
}
