package app.ui.theme2

import androidx.compose.ui.text.TextStyle

/**
 * The loyalty app's label and card styles (AppTypography.java is the compiled form of the typography
 * these build on, see LoyaltyTypography).
 */
object AppTypography {
    val labelStyle: TextStyle = LoyaltyTypography.labelSmall
    val tabLabel: TextStyle = LoyaltyTypography.labelMedium
    val typography: TextStyle = LoyaltyTypography.bodyMedium
    val button: TextStyle = LoyaltyTypography.bodyMedium.copy(color = ColorPalette.black)
}
