/*
 * Builds the card for a token collection whose reward is unlocked and already revealed. The
 * collection's name, reward description and image, together with caller-supplied status and claim
 * text, go into a TokenCardState, and the divider takes the selected brand's colour. TokenCard
 * draws that state, and a tap sends the collection's symbol to the navigation callback.
 */
package unlocked

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.content.Brand
import app.content.TokenCollection
import app.ui.animation.TokenCard
import app.ui.animation.TokenCardState
import extensions.getBrandColor

@Composable
fun UnlockedRevealedTokenSection(
    tokenCollection: TokenCollection,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit,
    unlockedStatus: String,
    unlockedClaim: String
) {
    val tokenCardState = TokenCardState(
        state = unlockedStatus,
        stateInformation = unlockedClaim,
        header = tokenCollection.name,
        description = tokenCollection.rewardDescription,
        false,
        dividerColor = selectedBrand.getBrandColor(),
        showBackgroundCube = false,
        cubeImageUrl = tokenCollection.image
    )

    TokenCard(
        Modifier,
        state = tokenCardState,
        onTap = {
            tokenCollection.navigateToSelectedToken(navigateToTokenDetails)
        }
    )
}

/**
 * A collection with a null symbol gives no navigation target, so its tap does nothing.
 */
private fun TokenCollection.navigateToSelectedToken(navigateToTokenDetails: (String) -> Unit) {
    if (symbol != null) {
        navigateToTokenDetails(symbol)
    }
}
