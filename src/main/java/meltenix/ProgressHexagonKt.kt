/*
 * Draws a hexagonal progress ring. ProgressHexagon animates from 0 to the given progress over 1.5
 * seconds, writes each frame into a shared MutableFloatState, and passes that state and a gradient
 * brush to drawHexagonLayout. There, drawWithCache rebuilds a path along the hexagon's perimeter
 * whose length is that fraction of all six sides. drawProgressPath then strokes the path behind
 * layered images and the caller's content. The ring is stroked only for progress strictly between
 * 0 and 1; at either end, the images alone show the state.
 */
package meltenix

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.times
import app.ui.theme2.ColorPalette
import com.brisadex.brisadex.loyalty.R
import kotlinx.coroutines.launch
import loyalty.layout.DimensionSubcomposeLayout
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ProgressHexagon(
    modifier: Modifier,
    strokeWidth: Float = 15f,
    padding: Float = 50f,
    cornerRadius: Float = 10f,
    progress: Float = 0f,
    content: @Composable () -> Unit
) {
    // complete and zero compare the target progress exactly, not the animated value, so they
    // choose the image and suppress the stroke from the first frame onward.
    val complete = progress == 1.0f
    val zero = progress == 0.0f
    val sides = 6

    // Shared between the animation callback and the draw cache; reading it inside drawWithCache
    // makes the path rebuild whenever the animation writes a new value.
    val currentProgress = remember { mutableFloatStateOf(0f) }
    // Starts at 0 because currentProgress does, so the ring always grows from empty.
    val animatedProgress =
        remember { Animatable(initialValue = currentProgress.progressValue()) }

    val density = LocalDensity.current
    // Converts the pixel padding to Dp so the inner image can be narrowed by the same amount in
    // layout units; recomputed when padding or density changes.
    val padd = remember(padding, density) { derivedStateOf { with(density) { padding.toDp() } } }

    // Keyed on Unit, so the animation starts once when this enters composition and targets the
    // progress value passed at that moment.
    LaunchedEffect(Unit) {
        launch {
            animatedProgress.animateTo(
                targetValue = progress,
                animationSpec = tween(durationMillis = 1500)
            ) {
                // Runs on every animation frame, copying the current animated value into the state
                // the drawing reads.
                currentProgress.setProgress(this.value)
            }
        }
    }

    // Remembered without keys. createShader receives the size being drawn, so for 200x200 the
    // gradient runs from (160, 0) down to (0, 200), with the five colours spaced evenly.
    val gradient = remember {
        object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                return LinearGradientShader(
                    colors = listOf(
                        ColorPalette.white,
                        ColorPalette.ivory,
                        ColorPalette.frost,
                        ColorPalette.ivory,
                        ColorPalette.overlay,
                    ),
                    from = Offset((4 * size.width) / 5, 0f),
                    to = Offset(0f, size.height)
                )
            }
        }
    }

    // content is passed both as the measured main content and again into drawHexagonLayout, which
    // places it over the images.
    DimensionSubcomposeLayout(modifier = modifier, mainContent = { content() }) { dimensions ->
        drawHexagonLayout(
            padding = padding,
            complete = complete,
            zero = zero,
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            sides = sides,
            currentProgress = currentProgress,
            gradient = gradient,
            content = content,
            padd = padd,
            dimensions = dimensions,
        )
    }
}

/**
 * Builds the box at the given dimensions and, in its draw cache, turns the animated fraction into
 * a partial hexagon path.
 */
@Composable
private fun drawHexagonLayout(
    padding: Float,
    complete: Boolean,
    zero: Boolean,
    cornerRadius: Float,
    strokeWidth: Float,
    sides: Int,
    currentProgress: MutableFloatState,
    gradient: ShaderBrush,
    content: @Composable () -> Unit,
    padd: State<Dp>,
    dimensions: DpSize
) {
    Box(
        modifier = Modifier
            .drawWithCache {
                val height = dimensions.height.toPx()
                val center = Offset(
                    x = height / 2,
                    y = dimensions.width.toPx() / 2
                )

                // Circumradius in pixels, which for a regular hexagon equals the side length; for
                // height 300 and padding 50 it is 150 - 50 - 5 = 95.
                val hexagonSize =
                    (height / 2) - padding - 5

                val verticesList =
                    mutableListOf<Offset>()
                // Vertices at 0, 60, ..., 300 degrees, so vertex 0 lies directly right of the
                // center.
                for (i in 0 until sides) {
                    val angle = i * 60.0 * PI / 180.0
                    val x = center.x + cos(angle) * hexagonSize
                    val y = center.y + hexagonSize * sin(angle)
                    verticesList.add(
                        Offset(
                            x.toFloat(),
                            y.toFloat(),
                        )
                    )
                }

                val path = Path()

                // Perimeter length: with side 95 it is 570, and progress 0.6 gives a boundary of
                // 342.
                val allSides = verticesList.size * hexagonSize
                var drawnSize = 0f
                val progressBoundaries =
                    allSides * currentProgress.progressValue()

                // Rotates a vertex by 90 degrees around the hexagon's center
                fun rotateVertexList(vertex: Offset): Offset {
                    return Offset(
                        x = center.x - (vertex.y - center.y),
                        y = center.y + (vertex.x - center.x)
                    )
                }

                // Rotating vertex 0 by 90 degrees puts the start at the bottom; with screen y
                // pointing down, the next vertices are lower left, upper left, top, upper right
                // and lower right, so the stroke grows clockwise.
                val startDrawPoint = rotateVertexList(verticesList[0])
                path.moveTo(startDrawPoint.x, startDrawPoint.y)

                for (i in verticesList.indices) {
                    val posVertex = rotateVertexList(verticesList[i])
                    val nextVertex = verticesList[(i + 1) % 6]
                    val nextDrawnSize = drawnSize + hexagonSize

                    val posNextVertex = rotateVertexList(nextVertex)
                    // Whole sides are added while they fit within the boundary; at 342 the first
                    // three sides (285) fit and the fourth does not.
                    if (nextDrawnSize <= progressBoundaries) {
                        path.lineTo(
                            x = posNextVertex.x,
                            y = posNextVertex.y
                        )
                        drawnSize = nextDrawnSize
                    } else {
                        // The last side is only drawn partially, up to the current progress
                        val toLeft =
                            progressBoundaries - drawnSize
                        // Fraction of the current side still to draw: (342 - 285) / 95 = 0.6, so
                        // the path ends 60 percent of the way from posVertex to posNextVertex. A
                        // remainder of 0 ends exactly at posVertex.
                        val coef = toLeft / hexagonSize

                        val targetPoint = Offset(
                            x = posVertex.x + (posNextVertex.x - posVertex.x) * coef,
                            y = posVertex.y + (posNextVertex.y - posVertex.y) * coef
                        )
                        path.lineTo(x = targetPoint.x, y = targetPoint.y)
                        // Later sides lie beyond the boundary, so the loop stops after the partial
                        // segment.
                        break
                    }
                }
                // onDrawBehind paints the stroke before the Box's children, so the images and
                // content are drawn over it.
                onDrawBehind {
                    drawProgressPath(
                        complete = complete,
                        zero = zero,
                        path = path,
                        gradient = gradient,
                        cornerRadius = cornerRadius,
                        strokeWidth = strokeWidth,
                    )
                }
            }
            .width(dimensions.width)
            .height(dimensions.height),
        contentAlignment = Alignment.Center
    ) {
        // Layered in order: the full-width background, then an inner image narrowed by the padding
        // on each side, then the caller's content on top, all centred.
        Image(
            painter = painterResource(R.drawable.hexagon_background),
            contentDescription = null,
            modifier = Modifier.width(dimensions.width)
        )

        // Shows the finished artwork only at exactly 1, the same case in which no stroke is drawn.
        if (complete) {
            Image(
                painter = painterResource(R.drawable.hexagon_complete),
                contentDescription = null,
                modifier = Modifier.width(dimensions.width - (2 * padd.value)),
            )
        } else {
            Image(
                painter = painterResource(R.drawable.hexagon_incomplete),
                contentDescription = null,
                modifier = Modifier.width(dimensions.width - (2 * padd.value)),
            )
        }
        content()
    }
}

/**
 * Strokes the path with round caps and rounds the joints at vertices by cornerRadius; nothing is
 * drawn at exactly 0 or 1.
 */
private fun DrawScope.drawProgressPath(
    complete: Boolean,
    zero: Boolean,
    path: Path,
    gradient: ShaderBrush,
    cornerRadius: Float,
    strokeWidth: Float
) {
    if (!complete && !zero) {
        drawPath(
            path = path,
            brush = gradient,
            style = Stroke(
                width = strokeWidth,
                cap = StrokeCap.Round,
                pathEffect = PathEffect.cornerPathEffect(radius = cornerRadius)
            )
        )
    }
}

/**
 * Writes the animated value. Together with progressValue, it is the only access to the shared
 * progress state in this file.
 */
private fun MutableFloatState.setProgress(progress: Float) {
    floatValue = progress
}

private fun MutableFloatState.progressValue() = floatValue
