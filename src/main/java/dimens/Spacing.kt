package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Small gaps: a header's text to its icon, the hexagon to its button's border.
 */
object Spacing {
    val iconGap: Dp = 8.dp
    val hexagonInset: Dp = 8.dp
}
