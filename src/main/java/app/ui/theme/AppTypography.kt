package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme2.ColorPalette
import app.ui.theme2.LoyaltyTypography

/**
 * The member card's text styles: small label, the member number as headline, and body text, dark on
 * the light card.
 */
class MemberCardTypography(
    val label: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
)

val appTypography = MemberCardTypography(
    label = LoyaltyTypography.labelSmall.copy(color = ColorPalette.black),
    headline = LoyaltyTypography.headlineSmall.copy(color = ColorPalette.black, fontWeight = FontWeight.Bold),
    body = LoyaltyTypography.labelMedium.copy(color = ColorPalette.black),
)
