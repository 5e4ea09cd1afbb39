package app.loyalty.theme

import androidx.compose.ui.unit.sp

/**
 * The level-upgrade dialog's title and button text sizes.
 */
object LoyaltyFontSizes {
    val title = 24.sp
    val button = 14.sp
}
