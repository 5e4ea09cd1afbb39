/*
 * Border widths in dp: every one is 1 dp except Thick at 2 dp, and Md.value is 1 dp too.
 */
package be

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loyalty app's border widths.
 */
object BorderWidthTokens {
    val thin: Dp = 1.dp
    val small: Dp = 1.dp
    val standard: Dp = 1.dp
    val Default: Dp = 1.dp
    val Thick: Dp = 2.dp

    object Md {
        val value: Dp = 1.dp
    }
}
