/*
 * Corner radii in dp under several names: a 4 dp group, an 8 dp group (Md.value among them), large
 * at 16 dp and Full at 50 dp.
 */
package be

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loyalty app's corner radii.
 */
object CornerRadiusTokens {
    val radiusS: Dp = 4.dp
    val radius: Dp = 4.dp
    val standard: Dp = 4.dp
    val chip: Dp = 4.dp
    val progressIndicator: Dp = 4.dp
    val radiusM: Dp = 8.dp
    val medium: Dp = 8.dp
    val cardRadius: Dp = 8.dp
    val dialog: Dp = 8.dp
    val large: Dp = 16.dp
    val Full: Dp = 50.dp

    object Md {
        val value: Dp = 8.dp
    }
}
