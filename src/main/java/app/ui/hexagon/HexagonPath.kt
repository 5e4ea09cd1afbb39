package app.ui.hexagon

import androidx.compose.ui.graphics.Path

/**
 * The loyalty hexagon (point up) inside a square of this side length, as the hexagon drawable draws it.
 */
fun Float.asHexagon(): Path = Path().apply {
    val side = this@asHexagon
    moveTo(side / 2f, 0f)
    lineTo(side, side / 4f)
    lineTo(side, side * 3f / 4f)
    lineTo(side / 2f, side)
    lineTo(0f, side * 3f / 4f)
    lineTo(0f, side / 4f)
    close()
}
