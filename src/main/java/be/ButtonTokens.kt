package be

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The loyalty buttons' touch height.
 */
object ButtonTokens {
    val minHeight: Dp = 48.dp
}
