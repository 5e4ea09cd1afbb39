package app.loyalty.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The level-upgrade dialog's corner radius.
 */
object LoyaltyCorners {
    val standard: Dp = 4.dp
}

/**
 * The level-upgrade dialog's spacing: base around blocks, compact under the title, section between parts.
 */
object LoyaltySpacing {
    val base: Dp = 16.dp
    val compact: Dp = 8.dp
    val section: Dp = 24.dp
}
