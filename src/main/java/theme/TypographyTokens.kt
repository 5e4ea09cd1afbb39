package theme

import androidx.compose.ui.text.TextStyle
import app.ui.theme2.LoyaltyTypography

/**
 * The loyalty dashboard's headline and welcome text styles (s2 the smaller, s4 the larger).
 */
object TypographyTokens {
    val headline: TextStyle = LoyaltyTypography.headlineMedium

    fun s2(): TextStyle = LoyaltyTypography.labelMedium

    fun s4(): TextStyle = LoyaltyTypography.headlineLarge
}
