package shapes

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.ui.hexagon.asHexagon

/**
 * The loyalty hexagon (point up) filled with [brush], in the square of the modifier's width.
 */
@Composable
fun Hexagon(modifier: Modifier = Modifier, brush: Brush) {
    Canvas(modifier = modifier) {
        drawPath(size.width.asHexagon(), brush)
    }
}
