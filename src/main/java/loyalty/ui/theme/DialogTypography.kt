package loyalty.ui.theme

import androidx.compose.ui.text.TextStyle
import app.ui.theme2.LoyaltyTypography

/**
 * The level benefit dialog's text styles, white on its black card: the small label (its headline),
 * the benefit's name as headline, the body text and the small caption text.
 */
class DialogTypography(
    val label: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
    val caption: TextStyle,
)

private val typography = DialogTypography(
    label = LoyaltyTypography.labelSmall,
    headline = LoyaltyTypography.headlineSmall,
    body = LoyaltyTypography.bodyMedium,
    caption = LoyaltyTypography.labelSmall,
)

fun getTypography(): DialogTypography = typography
