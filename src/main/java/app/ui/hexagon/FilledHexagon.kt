/*
 * Draws a hexagon on a Canvas in two styles, a solid fill or a linear gradient fill, each with a
 * stroked outline. Each composable wraps its draw lambda in remember, keyed on every drawing
 * parameter, and the lambda calls a private DrawScope helper. Each helper builds its path from the
 * canvas width with asHexagon, then paints the fill before the outline.
 */
package app.ui.hexagon

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as q0_2
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.theme2.ColorPalette

/**
 * Hexagon filled with [fillColor] and outlined with [borderColor].
 */
@Composable
fun FilledHexagon(
    modifier: Modifier = Modifier,
    strokeWidth: Float,
    radius: Float,
    fillColor: q0_2,
    borderColor: q0_2
) {
    // Because the remember keys cover all four parameters, a change to any of them rebuilds the
    // draw lambda.
    Canvas(
        modifier = modifier,
        onDraw = remember(fillColor, radius, borderColor, strokeWidth) {
            {
                drawHexagonFill(fillColor, radius, borderColor, strokeWidth)
            }
        }
    )
}

/**
 * Hexagon filled with a linear gradient from [startColor] to [endColor] and outlined with [strokeColor].
 */
@Composable
fun FilledHexagonWithGradient(
    modifier: Modifier = Modifier,
    strokeWidth: Float,
    radius: Float,
    startColor: q0_2 = ColorPalette.violet,
    endColor: q0_2 = ColorPalette.violet,
    strokeColor: q0_2
) {
    // As above, the five keys match the helper's five arguments, so none of them is captured
    // stale.
    Canvas(
        modifier = modifier,
        onDraw = remember(strokeColor, strokeWidth, radius, startColor, endColor) {
            {
                drawGradientHexagon(strokeColor, strokeWidth, radius, startColor, endColor)
            }
        }
    )
}

/**
 * The shape depends only on the canvas width, so its height follows the path and not the
 * modifier's height.
 */
private fun DrawScope.drawHexagonFill(
    fillColor: q0_2,
    radius: Float,
    borderColor: q0_2,
    strokeWidth: Float
) {
    // Width of the drawing area.
    val path = size.width.asHexagon()

    val fillPaint = Paint().apply {
        style = PaintingStyle.Fill
        color = fillColor
        // Both paints use the same cornerPathEffect radius, so the fill and the outline round
        // their corners alike.
        pathEffect = PathEffect.cornerPathEffect(radius)
    }

    val strokePaint = Paint().apply {
        style = PaintingStyle.Stroke
        color = borderColor
        this.strokeWidth = strokeWidth
        pathEffect = PathEffect.cornerPathEffect(radius)
    }


    // The fill is drawn first so that the stroke, centred on the path edge, covers the fill's
    // border.
    with(drawContext.canvas) {
        drawPath(
            path,
            fillPaint
        )

        drawPath(
            path,
            strokePaint
        )
    }
}

private fun DrawScope.drawGradientHexagon(
    color: q0_2,
    strokeWidth: Float,
    radius: Float,
    startColor: q0_2,
    endColor: q0_2
) {
    // Width of the drawing area.
    val path = size.width.asHexagon()

    // Only the outline gets cornerPathEffect; the gradient fill draws the path without it.
    val strokePaint = Paint().apply {
        style = PaintingStyle.Stroke
        this.color = color
        this.strokeWidth = strokeWidth
        pathEffect = PathEffect.cornerPathEffect(radius)
    }

    with(
        receiver = drawContext.canvas
    ) {
        // The gradient runs from (0f, 0f) to (100f, 300f). These points are fixed and do not
        // scale with radius.
        drawPath(
            path,
            Brush.linearGradient(
                listOf(startColor, endColor),
                Offset(0.0f, 0.0f),
                Offset(100.0f, 300.0f)
            )
        )

        // The stroke comes after the gradient fill so the outline stays visible on top of it.
        drawPath(
            path,
            strokePaint
        )
    }
}
