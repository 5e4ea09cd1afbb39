/*
 * Routes each locked token to the section composable that matches its reward state and draws the
 * cards in list order. The caller passes every template string and the brand once. Each branch
 * forwards only the pieces its section needs, and every branch shares the same navigation
 * callback.
 */
package braraNo

import androidx.compose.runtime.Composable
import app.content.Brand
import app.content.RewardState
import app.content.TokenCollection

@Composable
fun LockedTokenSection(
    tokens: List<TokenCollection>,
    lockedAvailability: String,
    lockedStatus: String,
    storeCheckInsAvailability: String,
    storeCheckInsTimeFrame: String,
    storeCheckInsCounter: String,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit
) {
    // Each card is emitted straight into the caller's layout with no wrapper, so spacing and
    // scrolling are up to the caller. A token in any state other than the three handled here draws
    // nothing.
    tokens.forEach { token ->
        when (token.tokenState) {
            // Default-locked tokens need the availability template and the brand for their expiry
            // label, but none of the check-in strings.
            RewardState.LOCKED_DEFAULT -> {
                LockedDefaultTokenSection(
                    token = token,
                    lockedAvailability = lockedAvailability,
                    lockedStatus = lockedStatus,
                    selectedBrand = selectedBrand,
                    navigateToTokenDetails = navigateToTokenDetails
                )
            }

            // Waiting tokens get the availability and time-frame strings for their validity label,
            // plus the counter template.
            RewardState.LOCKED_STORE_CHECKINS_WAITING -> {
                LockedCheckInsWaitingTokenSection(
                    token = token,
                    lockedStatus = lockedStatus,
                    storeCheckInsAvailability = storeCheckInsAvailability,
                    storeCheckInsTimeFrame = storeCheckInsTimeFrame,
                    storeCheckInsCounter = storeCheckInsCounter,
                    navigateToTokenDetails = navigateToTokenDetails
                )
            }

            // Store check-in tokens need only the status text and the counter template.
            RewardState.LOCKED_STORE_CHECKINS -> {
                LockedCheckInsTokenSection(
                    token = token,
                    lockedStatus = lockedStatus,
                    storeCheckInsCounter = storeCheckInsCounter,
                    navigateToTokenDetails = navigateToTokenDetails
                )
            }

            else -> {}
        }
    }
}
