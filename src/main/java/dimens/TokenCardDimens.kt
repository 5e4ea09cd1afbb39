package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The token card's border width. */
object BorderDimens {
    val width: Dp = 1.dp
}

/** The token card's corner radius. */
object CardDimens {
    val cornerRadius: Dp = 8.dp
}

/** The space around the token card's hexagon button, and how much smaller the cube gets inside it. */
object HexagonDimens {
    val padding: Dp = 8.dp
    val inset: Dp = 8.dp
}
