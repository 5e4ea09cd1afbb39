package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme2.LoyaltyTypography

/**
 * The loyalty cards' title style.
 */
object TextStyles {
    val title: TextStyle = LoyaltyTypography.bodyLarge.copy(fontWeight = FontWeight.Bold)
}
