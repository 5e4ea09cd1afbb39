/*
 * Draws a card background whose top edge has a notch cut into it at the horizontal center.
 * BenefitCardContainer converts its Dp arguments to pixels for the current density and passes them
 * to drawCardOutline. drawCardOutline builds one closed path and paints it as a fill. Only if
 * hasShadow is true does it then paint the same path as a stroke in shadowColor on top.
 */
package benefit.cards

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import app.ui.theme2.ColorPalette
import be.CornerRadiusTokens
import be.BorderWidthTokens
import be.TokenDefaults

@Composable
fun BenefitCardContainer(
    modifier: Modifier = Modifier,
    notchSize: DpSize,
    backgroundColor: Color = ColorPalette.steel,
    borderWidth: Dp = CornerRadiusTokens.large,
    contentPadding: Dp = TokenDefaults.medium,
    hasShadow: Boolean = true,
    strokeWidth: Dp = BorderWidthTokens.small,
    shadowColor: Color = ColorPalette.glassLight,
) {
    val density = LocalDensity.current

    // These three are kept across recompositions until their value or the density changes. The notch sizes below are
    // converted on every recomposition.
    val borderWidthPx = remember(density, borderWidth) { with(density) { borderWidth.toPx() } }
    val contentPaddingPx = remember(density, contentPadding) { with(density) { contentPadding.toPx() } }
    val strokeWidthPx = remember(density, strokeWidth) { with(density) { strokeWidth.toPx() } }
    val notchWidthPx = with(density) { notchSize.width.toPx() }
    val notchHeightPx = with(density) { notchSize.height.toPx() }

    // Canvas gets all of its size from modifier, so the caller must size it; without a size it is
    // zero-sized and draws nothing.
    Canvas(modifier = modifier) {
        drawCardOutline(
            backgroundColor = backgroundColor,
            notchWidth = notchWidthPx,
            notchHeight = notchHeightPx,
            contentPadding = contentPaddingPx,
            borderWidth = borderWidthPx,
            shadowColor = shadowColor,
            strokeWidth = strokeWidthPx,
            hasShadow = hasShadow
        )
    }
}

// Card shape with a notch cut into the top edge at its horizontal center
private fun DrawScope.drawCardOutline(
    backgroundColor: Color,
    notchWidth: Float,
    notchHeight: Float,
    contentPadding: Float,
    borderWidth: Float,
    shadowColor: Color,
    strokeWidth: Float,
    hasShadow: Boolean
) {
    val width = size.width
    val height = size.height
    val halfNotchWidth = notchWidth / 2f
    // Depth where the notch's straight sides end; for notchHeight 40 and contentPadding 16 it is
    // 20 + 16 = 36.
    val notchSideHeight = (notchHeight / 2f) + contentPadding

    val path = Path().apply {
        moveTo(0f, 0f)

        lineTo(0f, height)
        lineTo(width, height)
        lineTo(width, 0f)

        // After three sides of the rectangle, the path comes back along the top edge and traces
        // the notch from right to left.
        lineTo((width / 2f) + halfNotchWidth, 0f)
        lineTo((width / 2f) + halfNotchWidth, notchSideHeight)
        // Tip of the notch, below its sides: with the numbers above it lies at 30 + 24 = 54, which
        // is 18 below them. The 1.5 factor makes a Double, hence toFloat.
        lineTo(width / 2f, ((3f * notchHeight / 4f) + (contentPadding * 1.5)).toFloat())
        lineTo((width / 2f) - halfNotchWidth, notchSideHeight)
        lineTo((width / 2f) - halfNotchWidth, 0f)
        lineTo(0f, 0f)
        close()
    }

    val fillPaint = Paint().apply {
        style = PaintingStyle.Fill
        color = backgroundColor
        // Rounds every corner of the path, the notch's included, using borderWidth as the radius;
        // the stroke paint uses the same radius so both outlines match.
        pathEffect = PathEffect.cornerPathEffect(borderWidth)
    }
    val strokePaint = Paint().apply {
        style = PaintingStyle.Stroke
        color = shadowColor
        this.strokeWidth = strokeWidth
        pathEffect = PathEffect.cornerPathEffect(borderWidth)
    }

    val canvas = drawContext.canvas
    canvas.drawOutline(Outline.Generic(path), fillPaint)
    if (hasShadow) {
        canvas.drawOutline(Outline.Generic(path), strokePaint)
    }
}
