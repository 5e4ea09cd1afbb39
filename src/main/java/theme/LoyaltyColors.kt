package theme

import app.ui.theme2.ColorPalette

/**
 * The onboarding's accent colours.
 */
object LoyaltyColors {
    val highlight = ColorPalette.brown
}
