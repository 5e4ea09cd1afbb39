/*
 * Groups the five text styles of the level-upgrade dialog in one class and builds the single
 * shared instance, loyaltyTypography, from the app's LoyaltyTypography.
 */
package app.loyalty.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.ColorPalette
import app.ui.theme2.LoyaltyTypography

/**
 * The level-upgrade dialog's text styles, dark on its light card; display is the level number.
 */
class LoyaltyTextStyles(
    val title: TextStyle,
    val subtitle: TextStyle,
    val display: TextStyle,
    val label: TextStyle,
    val body: TextStyle,
)

/**
 * Each style copies a LoyaltyTypography base and changes only its colour and, for title and
 * display, its weight and size, so font family and line height come from the base.
 */
val loyaltyTypography = LoyaltyTextStyles(
    title = LoyaltyTypography.headlineSmall.copy(color = ColorPalette.black, fontWeight = FontWeight.Bold),
    subtitle = LoyaltyTypography.labelMedium.copy(color = ColorPalette.slate),
    display = LoyaltyTypography.headlineLarge.copy(color = ColorPalette.black, fontSize = 64.sp, fontWeight = FontWeight.Bold),
    label = LoyaltyTypography.labelSmall.copy(color = ColorPalette.black),
    body = LoyaltyTypography.labelMedium.copy(color = ColorPalette.black),
)
