package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme2.ColorPalette
import app.ui.theme2.LoyaltyTypography

/**
 * The loyalty app's text styles for titles and buttons, built on its Material typography.
 */
object AppTypography {
    val titleStyle: TextStyle = LoyaltyTypography.labelSmall.copy(color = ColorPalette.black)
    val button: TextStyle = LoyaltyTypography.bodyMedium.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    val primary: TextStyle = LoyaltyTypography.bodyMedium.copy(color = ColorPalette.black)
    val secondary: TextStyle = LoyaltyTypography.labelMedium.copy(color = ColorPalette.slate)
}
