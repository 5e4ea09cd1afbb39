/*
 * Builds the card for an unlocked, unrevealed token whose reward depends on store check-ins.
 * TokenCardCheckInProgress draws it instead of TokenCard. Its state holds the view prompt, the tap
 * hint, a background cube showing the collection's image, and a check-in count.
 */
package unlocked

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.TokenCollection
import app.ui.animation.TokenCardCheckInProgress
import app.ui.animation.TokenCardState

@Composable
fun UnlockedUnrevealedCheckInsTokenSection(
    tokenCollection: TokenCollection,
    unlockedStatus: String,
    unlockedView: String,
    tapToView: String,
    navigateToTokenDetails: (String) -> Unit
) {
    // If the collection has no checkIns value, the count falls back to 5. A null count therefore
    // still draws as 5.
    val tokenCardState = TokenCardState(
        state = unlockedStatus,
        stateInformation = unlockedView,
        header = tokenCollection.name,
        description = tokenCollection.rewardDescription,
        false,
        tapToView = tapToView,
        showBackgroundCube = true,
        cubeImageUrl = tokenCollection.image,
        checkIns = tokenCollection.checkIns ?: 5
    )

    TokenCardCheckInProgress(
        Modifier,
        tokenCardState,
        false,
        true,
        onTap = {
            tokenCollection.navigateToSelectedToken(navigateToTokenDetails)
        }
    )
}

/**
 * Private top-level functions are visible only in their own file, so this copy does not clash with
 * the ones of the same name next to the other cards. A null symbol makes the tap do nothing.
 */
private fun TokenCollection.navigateToSelectedToken(navigateToTokenDetails: (String) -> Unit) {
    if (symbol != null) {
        navigateToTokenDetails(symbol)
    }
}
