package app.loyalty.theme

import app.ui.theme2.ColorPalette

/**
 * The level-upgrade dialog's colours: a light card with a dark frame around the level badge.
 */
object LoyaltyColors {
    val background = ColorPalette.white
    val border = ColorPalette.silver
    val frameBorder = ColorPalette.black
    val gradientStart = ColorPalette.yellow
    val accent = ColorPalette.green
}
