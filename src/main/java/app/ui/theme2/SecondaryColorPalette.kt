package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * The second brand palette in its Compose form (SecondaryColorPalette.java is the compiled form).
 */
object SecondaryColorPalette {
    val charcoal = Color(0xFF231F20)
    val cloud = Color(0xFFB51F29)
    val ink = Color(0xFF003594)
    val ash = Color(0xFFEB6608)
    val sand = Color(0xFF80BA27)
    val teal get() = ColorPalette.teal
}
