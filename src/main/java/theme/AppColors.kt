package theme

import app.ui.theme2.ColorPalette

/**
 * The loyalty screens' colours by role, each one of the palette's colours.
 */
object AppColors {
    val screenBackground = ColorPalette.black
    val cardListBackground = ColorPalette.yellow
    val topBarBackground = ColorPalette.white
    val topBarContent = ColorPalette.black
    val topBarContentExpanded = ColorPalette.white
    val text = ColorPalette.black
    val overlay = ColorPalette.overlay
    val divider = ColorPalette.silver
    val textSecondary = ColorPalette.slate
    val buttonText = ColorPalette.white
}
