/*
 * Shows a locked token as a check-in progress card whose state information line is the counter
 * template filled with the token's check-in count. Tapping the card opens the token details, but
 * only when the token has a symbol.
 */
package braraNo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.TokenCollection
import app.rewards.StringFormatter
import app.ui.animation.TokenCardCheckInProgress
import app.ui.animation.TokenCardState

@Composable
fun LockedCheckInsTokenSection(
    token: TokenCollection,
    lockedStatus: String,
    storeCheckInsCounter: String,
    navigateToTokenDetails: (String) -> Unit
) {
    val formatter = StringFormatter()
    // A token without a check-in count is treated as 0, and that one value feeds both the counter
    // text and the card's checkIns field.
    val checkInsCount = token.checkIns ?: 0
    val storeCheckInsLabel = formatter.format(storeCheckInsCounter, checkInsCount)
    TokenCardCheckInProgress(
        modifier = Modifier,
        state = TokenCardState(
            state = lockedStatus,
            stateInformation = storeCheckInsLabel,
            header = token.name,
            description = token.description,
            cardLabel = null,
            locked = true,
            cubeImageUrl = token.image,
            checkIns = checkInsCount
        ),
        onTap = {
            token.symbol?.let {
                // Runs only for a non-null symbol, so a token without one ignores taps.
                navigateToTokenDetails(it)
            }
        }
    )
}
