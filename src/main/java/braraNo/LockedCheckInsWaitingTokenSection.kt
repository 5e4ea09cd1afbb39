/*
 * Shows a locked token that is waiting for store check-ins as an inactive check-in progress card.
 * Two labels are built from the caller's strings. The availability and time-frame strings become a
 * validity label. The counter template is filled with the token's check-in count for the state
 * information line.
 */
package braraNo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.TokenCollection
import app.rewards.StringFormatter
import app.rewards.ValidityLabelBuilder
import app.ui.animation.TokenCardCheckInProgress
import app.ui.animation.TokenCardState

@Composable
fun LockedCheckInsWaitingTokenSection(
    token: TokenCollection,
    lockedStatus: String,
    storeCheckInsAvailability: String,
    storeCheckInsTimeFrame: String,
    storeCheckInsCounter: String,
    navigateToTokenDetails: (String) -> Unit
) {
    // This label fills the card's label slot (cardLabel).
    val availabilityLabel =
        ValidityLabelBuilder().buildLabel(storeCheckInsAvailability, storeCheckInsTimeFrame)
    // A missing count falls back to 5 here, while the plain check-in section uses 0; the value
    // drives both the counter text and checkIns.
    val checkInsCount = token.checkIns ?: 5
    val cardCounterText = StringFormatter().format(storeCheckInsCounter, checkInsCount)
    // This card passes active = false, which the plain check-in section leaves at its default.
    TokenCardCheckInProgress(
        modifier = Modifier,
        state = TokenCardState(
            state = lockedStatus,
            stateInformation = cardCounterText,
            header = token.name,
            description = token.description,
            cardLabel = availabilityLabel,
            locked = true,
            cubeImageUrl = token.image,
            checkIns = checkInsCount
        ),
        active = false,
        onTap = {
            token.symbol?.let {
                // Forwards the symbol on tap; tokens with a null symbol ignore taps.
                navigateToTokenDetails(it)
            }
        }
    )
}
