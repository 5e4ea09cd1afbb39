package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme2.ColorPalette
import app.ui.theme2.LoyaltyTypography

/**
 * The loyalty cards' text styles: small label, the member number as headline, body and subtitle text,
 * dark on the light cards (callers pass their own colour where the card is dark).
 */
class CardTypography(
    val label: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
    val subtitle: TextStyle,
)

val appTypography = CardTypography(
    label = LoyaltyTypography.labelSmall.copy(color = ColorPalette.black),
    headline = LoyaltyTypography.headlineSmall.copy(color = ColorPalette.black, fontWeight = FontWeight.Bold),
    body = LoyaltyTypography.labelMedium.copy(color = ColorPalette.black),
    subtitle = LoyaltyTypography.labelMedium.copy(color = ColorPalette.black),
)
