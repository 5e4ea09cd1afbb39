package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The gap between a header's text and its icon.
 */
object Spacing {
    val iconGap: Dp = 8.dp
}
