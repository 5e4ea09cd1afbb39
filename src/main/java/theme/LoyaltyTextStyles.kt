package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.LoyaltyTypography

/**
 * The onboarding's text styles: white greeting, title and body over the background video.
 */
class LoyaltyTextStyles(
    val greeting: TextStyle,
    val title: TextStyle,
    val body: TextStyle,
)

val loyaltyTypography = LoyaltyTextStyles(
    greeting = LoyaltyTypography.labelMedium.copy(fontSize = 14.sp),
    title = LoyaltyTypography.headlineLarge.copy(fontWeight = FontWeight.Bold),
    body = LoyaltyTypography.labelMedium,
)
