package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Small gaps: a header's text to its icon, the hexagon to its button's border; a card's content
 * padding (content) and the space between its top and bottom parts (gap); the general benefits' gaps
 * (medium, large) and button corner radius.
 */
object Spacing {
    val iconGap: Dp = 8.dp
    val hexagonInset: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val cornerRadius: Dp = 4.dp
    val content: Dp = 16.dp
    val gap: Dp = 16.dp
}
