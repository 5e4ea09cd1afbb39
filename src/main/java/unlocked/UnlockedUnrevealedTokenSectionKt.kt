/*
 * Builds the card for an unlocked token that is not yet revealed, in the default case. The state
 * pairs the status with the view prompt and the tap hint, and it uses the brand colour for the
 * divider. It also hides the default button and shows the background cube with the collection's
 * image.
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
fun UnlockedUnrevealedTokenSection(
    tokenCollection: TokenCollection,
    selectedBrand: Brand,
    unlockedStatus: String,
    unlockedView: String,
    tapToView: String,
    navigateToTokenDetails: (String) -> Unit
){
    val tokenCardState = TokenCardState(
        state = unlockedStatus,
        stateInformation = unlockedView,
        header = tokenCollection.name,
        description = tokenCollection.rewardDescription,
        false,
        dividerColor = selectedBrand.getBrandColor(),
        tapToView = tapToView,
        showDefaultButton = false,
        showBackgroundCube = true,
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
 * Same guard as the other cards: a tap navigates only when the collection has a symbol.
 */
private fun TokenCollection.navigateToSelectedToken(navigateToTokenDetails: (String) -> Unit) {
    if (symbol != null) {
        navigateToTokenDetails(symbol)
    }
}
