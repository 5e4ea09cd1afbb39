/*
 * Draws a pointed, hexagon-like badge behind composable content, sized to the content's measured
 * bounds. MeasureContentSize supplies the size, and a Canvas of that size paints the filled shape
 * and an optional outline. The content is then placed on top inside the same Box, aligned to the
 * start. Both shapes get corners rounded by verticalPadding, while horizontalPadding sets how far
 * in the slanted ends reach.
 */
package tabSelector

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline

import measure.MeasureContentSize

@Composable
fun TabSelectorContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
    horizontalPadding: Float = 50f,
    verticalPadding: Float = 15f,
    backgroundColor: Color,
    indicatorSize: Float? = null,
    colors: Color? = null,
) {

    // The background shape is drawn with the measured size of the content
    MeasureContentSize(
        modifier,
        { content() },
    ) { contentSize ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            Canvas(
                modifier = Modifier
                    .width(contentSize.width)
                    .height(contentSize.height),
            ) {
                val canvasWidth = size.width
                val canvasHeight = size.height

                // For a 300 by 60 canvas with horizontalPadding 50, the vertices are (50,0),
                // (5,30), (50,60), (250,60), (300,30) and (250,0), which gives a point at each
                // end.
                val path = Path().apply {
                    moveTo(horizontalPadding, 0f)
                    lineTo(5f, canvasHeight / 2f)
                    lineTo(horizontalPadding, canvasHeight)
                    lineTo(canvasWidth - horizontalPadding, canvasHeight)
                    lineTo(canvasWidth, canvasHeight / 2)
                    lineTo(canvasWidth - horizontalPadding, 0f)
                    close()
                }

                val paint = Paint().apply {
                    style = PaintingStyle.Fill
                    color = backgroundColor
                    pathEffect = PathEffect.cornerPathEffect(verticalPadding)
                }

                // The outline paint exists only when both indicatorSize and colors are given; if
                // either is null, only the fill is drawn.
                val strokePaint = if (indicatorSize != null && colors != null) {
                    Paint().apply {
                        style = PaintingStyle.Stroke
                        color = colors
                        strokeWidth = indicatorSize
                        pathEffect = PathEffect.cornerPathEffect(verticalPadding)
                    }
                } else {
                    null
                }

                // Do not show border, if indicatorSize is null
                val strokePath = indicatorSize?.let { size ->
                    val sizeCorrected = 0f - size / 2f
                    val sizeCorrected2 = size / 2f
                    // Each vertex is pushed out by half the stroke width so that the stroke's
                    // inner edge lies on the fill's edge. With indicatorSize 4, the top moves to
                    // y=-2, the bottom to height+2, the right tip to width+2 and the left tip to
                    // x=3. Inside this lambda, size is the Float, so the canvas dimensions come
                    // from the locals read earlier.
                    Path().apply {
                        moveTo(horizontalPadding, sizeCorrected)
                        lineTo(5f - sizeCorrected2, canvasHeight / 2f)
                        lineTo(horizontalPadding, canvasHeight + sizeCorrected2)
                        lineTo(canvasWidth - horizontalPadding, canvasHeight + sizeCorrected2)
                        lineTo(canvasWidth + sizeCorrected2, canvasHeight / 2)
                        lineTo(canvasWidth - horizontalPadding, sizeCorrected)
                        close()
                    }
                }

                val canvas = drawContext.canvas
                // The fill is drawn first so that the outline paints over its edge.
                canvas.drawOutline(Outline.Generic(path), paint)
                if (strokePaint != null && strokePath != null) {
                    canvas.drawOutline(Outline.Generic(strokePath), strokePaint)
                }
            }
            content()
        }
    }
}
