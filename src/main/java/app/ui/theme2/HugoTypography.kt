/*
 * Role names taken from LoyaltyTypography's Material styles, both at the top level and inside
 * Styles, which typography points to. Each value is read once, when the object is first
 * initialised.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

/**
 * The loyalty app's text styles by role, taken from its Material typography (LoyaltyTypography).
 */
object HugoTypography {
    val title: TextStyle = LoyaltyTypography.headlineSmall
    val body: TextStyle = LoyaltyTypography.bodyMedium
    val subMessage: TextStyle = LoyaltyTypography.labelMedium

    val typography = Styles

    object Styles {
        val headlineSmall: TextStyle = LoyaltyTypography.headlineSmall
        /**
         * titleMedium and sectionTitle both equal headlineSmall (20 sp, normal weight).
         * Styles.body is labelMedium, whereas the top-level body is bodyMedium.
         */
        val titleMedium: TextStyle = LoyaltyTypography.headlineSmall
        val titleSmall: TextStyle = LoyaltyTypography.bodyMedium
        val sectionTitle: TextStyle = LoyaltyTypography.headlineSmall
        val subtitle: TextStyle = LoyaltyTypography.bodyLarge
        val body: TextStyle = LoyaltyTypography.labelMedium
        val body2: TextStyle = LoyaltyTypography.labelSmall
        val bodyMedium: TextStyle = LoyaltyTypography.labelMedium
        val bodySmall: TextStyle = LoyaltyTypography.labelSmall
        val labelSmall: TextStyle = LoyaltyTypography.labelSmall
    }
}
