package app.ui.theme2

import androidx.compose.ui.text.TextStyle

/**
 * The loyalty sections' headline style.
 */
object TextStyles {
    val headline: TextStyle = LoyaltyTypography.headlineSmall
}
