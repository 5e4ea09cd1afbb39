/*
 * Builds a Material 3 Typography from one font family through a shared style helper, so every
 * style set here is white, uses that family and is sized in sp. Styles not passed, such as display
 * and title, keep the Material defaults. HugoTypography and TextStyles take their styles from it.
 */
package app.ui.theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.brisadex.brisadex.R

/**
 * The loyalty app's Material typography (AppTypography.java holds its compiled form): white text in the
 * brand font; display and title styles keep the Material defaults.
 */
private val loyaltyFontFamily = FontFamily(
    Font(R.font.brisadex_concert_sans_medium, FontWeight.Medium),
    Font(R.font.brisadex_concert_sans_bold, FontWeight.Bold),
    Font(R.font.brisadex_concert_sans_regular, FontWeight.Light),
    Font(R.font.brisadex_concert_sans_regular, FontWeight.Normal),
)

/**
 * Sets only colour, size, weight, family and line height; when lineHeight is not passed it stays
 * Unspecified, as in headlineLarge and the label styles.
 */
private fun style(size: Int, weight: FontWeight, lineHeight: TextUnit = TextUnit.Unspecified) =
    TextStyle(color = ColorPalette.white, fontSize = size.sp, fontWeight = weight, fontFamily = loyaltyFontFamily, lineHeight = lineHeight)

/**
 * Light and Normal both map to the same regular font file, so labelMedium and headlineSmall differ
 * in size and line height but not in face. headlineMedium pairs 24 sp text with 22 sp lines.
 */
val LoyaltyTypography = Typography(
    headlineLarge = style(24, FontWeight.Normal),
    headlineMedium = style(24, FontWeight.Normal, 22.sp),
    headlineSmall = style(20, FontWeight.Normal, 22.sp),
    bodyLarge = style(20, FontWeight.Bold, 24.sp),
    bodyMedium = style(16, FontWeight.Bold, 24.sp),
    bodySmall = style(14, FontWeight.Bold),
    labelLarge = style(20, FontWeight.Light),
    labelMedium = style(16, FontWeight.Light),
    labelSmall = style(14, FontWeight.Light),
)
