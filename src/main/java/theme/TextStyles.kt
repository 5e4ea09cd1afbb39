package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme2.LoyaltyTypography

/**
 * The loyalty cards' title style; the general benefits' body and button text.
 */
object TextStyles {
    val title: TextStyle = LoyaltyTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
    val body: TextStyle = LoyaltyTypography.labelMedium
    val button: TextStyle = LoyaltyTypography.bodyMedium
}
