/*
 * Lays out a list of claimed tokens by routing each one to the card composable that matches its
 * reward state, passing the same brand, navigation callback and label texts to every card.
 */
package claimed

import androidx.compose.runtime.Composable
import app.content.Brand
import app.content.RewardState
import app.content.TokenCollection

@Composable
fun ClaimedTokenSection(
    tokens: List<TokenCollection>,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit,
    claimedStatus: String,
    claimedOn: String
) {
    // Cards are emitted in list order, and an empty list emits nothing.
    for (token in tokens) {
        // Tokens in any state other than these three claimed ones are skipped without a card.
        when (token.tokenState) {
            RewardState.CLAIMED_VOUCHER -> VoucherTokenSection(
                token,
                selectedBrand,
                navigateToTokenDetails,
                claimedStatus,
                claimedOn
            )

            RewardState.CLAIMED_RAFFLE -> RaffleTokenSection(
                token,
                selectedBrand,
                navigateToTokenDetails,
                claimedStatus,
                claimedOn
            )

            RewardState.CLAIMED_NONE -> ClaimedNoneTokenSection(
                token,
                selectedBrand,
                navigateToTokenDetails,
                claimedStatus,
                claimedOn
            )

            else -> {/*Other states are not shown in this section*/
            }
        }
    }
}
