package app.ui.theme2

import androidx.compose.ui.unit.sp

/**
 * The two larger text sizes of the loyalty typography (SizeTokens.java holds them in compiled form).
 */
object FontSizeTokens {
    val sizeM = 22.sp
    val sizeL = 24.sp
}
