/*
 * Draws a card outline on a Compose canvas: a steel fill along the canvas edge with a glassDeep
 * border stroke on top. Both come from createCardPath, whose points are rounded by cornerRadius,
 * and each can have two optional arrow-shaped indents.
 */
package app.ui.animation

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.theme2.ColorPalette
import kotlin.math.sqrt

@Composable
fun CardContainer(
    modifier: Modifier,
    bottomNotch: Boolean,
    topNotch: Boolean,
    notchDepth: Float,
    strokeWidth: Float,
    cornerRadius: Float
) {
    Canvas(modifier = modifier) {
        // The DrawScope is passed on so drawOutlines can read the canvas size and draw onto its
        // canvas.
        drawOutlines(notchDepth, bottomNotch, topNotch, strokeWidth, cornerRadius, this)
    }
}

private fun drawOutlines(
    notchDepth: Float,
    bottomNotch: Boolean,
    topNotch: Boolean,
    strokeWidth: Float,
    cornerRadius: Float,
    canvas: DrawScope
) {
    val w = canvas.size.width
    val h = canvas.size.height

    val main = createCardPath(0f, w, h, notchDepth, bottomNotch, topNotch)
    // Insetting by half the stroke width keeps the centred stroke inside the fill along straight
    // edges: with strokeWidth 4 the path sits 2 in, so the stroke covers 0 to 4.
    val inner = createCardPath(strokeWidth / 2f, w, h, notchDepth, bottomNotch, topNotch)


    val mainPaint = Paint().apply {
        style = PaintingStyle.Fill
        color = ColorPalette.steel
        pathEffect = PathEffect.cornerPathEffect(cornerRadius)
    }

    val innerPaint =  Paint().apply {
        style =  PaintingStyle.Stroke
        color = ColorPalette.glassDeep
        this.strokeWidth = strokeWidth // <-- use strokeWidth here
        pathEffect = PathEffect.cornerPathEffect(cornerRadius)
    }

    // The fill is drawn before the stroke so the border paints over it.
    val c = canvas.drawContext.canvas
    c.drawOutline(Outline.Generic(main), mainPaint)
    c.drawOutline(Outline.Generic(inner), innerPaint)
}

private fun createCardPath(
    inset: Float,
    w: Float,
    h: Float,
    notchDepth: Float,
    bottomNotch: Boolean,
    topNotch: Boolean
): Path {
    // Each indent's base is sqrt(3) times its depth, so depth 10 gives a base about 17.3 wide. Its
    // tip sits 1.5 times the depth in from the edge.
    val notchW = sqrt(3f) * notchDepth
    val p = Path()
    p.moveTo(0f + inset, 0f + inset)           // Start top-left
    p.lineTo(w - inset, 0f + inset)        // Top-right
    p.lineTo(w - inset, h - inset)         // Bottom-right
    p.lineTo(w / 2 + notchW / 2, h - inset)

    // The bottom indent is centred at w / 2 and points up into the card.
    if (bottomNotch) {
        p.lineTo(w / 2 + notchW / 2 + inset, h - notchDepth - inset)
        p.lineTo(w / 2, h - (notchDepth / 2 + notchDepth) - inset)
        p.lineTo(w / 2 - notchW / 2 - inset, h - notchDepth - inset)
    }
    p.lineTo(w / 2 - notchW / 2 - inset, h - inset)
    p.lineTo(0f + inset, h - inset)
    p.lineTo(0f + inset, h / 2 + notchW / 2)

    // Although the flag is named topNotch, it adds the indent on the left edge, centred at h / 2
    // and pointing right.
    if (topNotch) {
        p.lineTo(0f + notchDepth + inset, h / 2 + notchW / 2 + inset)
        p.lineTo(0f + notchDepth + (notchDepth / 2) + inset, h / 2)
        p.lineTo(0f + notchDepth + inset, h / 2 - notchW / 2 + inset)
    }
    p.lineTo(0f + inset, h / 2 - notchW / 2)

    p.lineTo(0f + inset, 0f + inset)           // Close back to top-left

    p.close()

    return p
}
