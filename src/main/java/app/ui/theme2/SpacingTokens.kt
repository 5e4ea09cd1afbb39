package app.ui.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loyalty app's spacing scale in dp (SpacingTokens.java is the compiled form of the size scale
 * the typography reads as sp), under the names the screens read.
 */
object SpacingTokens {
    val spaceXxs: Dp = 4.dp
    val spaceXs: Dp = 9.dp
    val spaceS: Dp = 14.dp
    val spaceM: Dp = 16.dp
    val spaceL: Dp = 20.dp
    val spaceXl: Dp = 24.dp
    val spaceXxl: Dp = 32.dp
    val spaceXXL: Dp = 32.dp
    val spaceXxxl: Dp = 36.dp
    val spaceHuge: Dp = 40.dp

    val Small: Dp = spaceS
    val Medium: Dp = spaceM
    val Large: Dp = spaceXl
    val iconSpacing: Dp = spaceXs
    val imagePadding: Dp = spaceM
    val contentPadding: Dp = spaceM
    val paragraphSpacing: Dp = spaceS
    val sectionSpacing: Dp = spaceXl
}
