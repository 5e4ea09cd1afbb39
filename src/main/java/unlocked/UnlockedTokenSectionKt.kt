/*
 * Draws one card for each token collection, in list order. The collection's reward state picks the
 * card: revealed, unrevealed default, or unrevealed store check-ins. Every branch gets the same
 * navigation callback and caller-supplied text. Any other state draws nothing, so an empty list,
 * or a list with no unlocked tokens, shows nothing.
 */
package unlocked

import androidx.compose.runtime.Composable
import app.content.Brand
import app.content.RewardState
import app.content.TokenCollection

@Composable
fun UnlockedTokenSection(
    tokens: List<TokenCollection>,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit,
    unlockedStatus: String,
    unlockedClaim: String,
    unlockedView: String,
    tapToView: String
) {
    tokens.forEach { token ->
        when (token.tokenState) {
            // Revealed cards show the claim text. The two unrevealed branches show the view text
            // and the tap hint instead.
            RewardState.UNLOCKED_REVEALED ->
                UnlockedRevealedTokenSection(
                    tokenCollection = token,
                    selectedBrand = selectedBrand,
                    navigateToTokenDetails = navigateToTokenDetails,
                    unlockedStatus = unlockedStatus,
                    unlockedClaim = unlockedClaim
                )
            RewardState.UNLOCKED_UNREVEALED_DEFAULT ->
                UnlockedUnrevealedTokenSection(
                    tokenCollection = token,
                    selectedBrand = selectedBrand,
                    navigateToTokenDetails = navigateToTokenDetails,
                    unlockedStatus = unlockedStatus,
                    unlockedView = unlockedView,
                    tapToView = tapToView
                )
            // Unlike the other two branches, this one is not given the brand, so this card has no
            // brand divider colour.
            RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS ->
                UnlockedUnrevealedCheckInsTokenSection(
                    tokenCollection = token,
                    navigateToTokenDetails = navigateToTokenDetails,
                    unlockedStatus = unlockedStatus,
                    unlockedView = unlockedView,
                    tapToView = tapToView
                )
            else -> {}
        }
    }
}
