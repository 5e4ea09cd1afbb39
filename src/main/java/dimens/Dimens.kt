/*
 * Fixed dp constants for the loyalty screens' layouts. Several hold the same value: screenPadding,
 * horizontalPadding, padding and defaultPadding are all 16.dp. Changing one of them leaves the
 * others as they are.
 */
package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loyalty screens' paddings and gaps.
 */
object Dimens {
    val screenPadding: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val actionPadding: Dp = 4.dp
    val topBarHorizontalPadding: Dp = 4.dp
    val sectionSpacing: Dp = 24.dp
    val largeSpacing: Dp = 32.dp
    val buttonSpacing: Dp = 16.dp
    val labelSpacing: Dp = 8.dp
    val labelTopPadding: Dp = 4.dp
    val subtitleTopPadding: Dp = 4.dp
    val s2plus: Dp = 12.dp
    val padding: Dp = 16.dp
    val defaultPadding: Dp = 16.dp
}
