package theme

import app.ui.theme2.ColorPalette

/**
 * The loyalty screens' colours by role, each one of the palette's colours.
 */
object AppColors {
    val screenBackground = ColorPalette.black
    val cardListBackground = ColorPalette.yellow
    // a mid grey, scrolled or not: the bar's grey labels, its white title and the icons the theme tints black all read on it
    val topBarBackground = ColorPalette.violet
    val topBarContent = ColorPalette.violet
    val topBarContentExpanded = ColorPalette.violet
    val text = ColorPalette.black
    val overlay = ColorPalette.overlay
    val divider = ColorPalette.silver
    val textSecondary = ColorPalette.slate
    val buttonText = ColorPalette.white
}
