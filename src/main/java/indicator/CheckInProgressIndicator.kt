package indicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette

/** Check-ins a token needs (the most store visits LoyaltyStoreVisitSource accepts). */
private const val CHECK_INS_NEEDED = 5

/**
 * The check-in bar a token card shows in place of its divider: progressColor is the number of
 * store check-ins made so far (the card's code).
 */
@Composable
fun CheckInProgressIndicator(modifier: Modifier = Modifier, progressColor: Int) {
    LinearProgressIndicator(
        progress = { progressColor.coerceIn(0, CHECK_INS_NEEDED) / CHECK_INS_NEEDED.toFloat() },
        modifier = modifier.fillMaxWidth(),
        color = ColorPalette.black,
    )
}
