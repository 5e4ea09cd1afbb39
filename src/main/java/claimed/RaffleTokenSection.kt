/*
 * Shows one claimed raffle token as a FlexCard whose label is the status text in the brand color
 * and whose date line joins claimedOn with the formatted redemption date; the card is never
 * loading, selected, expired or badged.
 */
package claimed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.FlexCard
import components.FlexCardState
import app.content.Brand
import app.content.TokenCollection
import extensions.getBrandColor
import app.format.DateFormatter

@Composable
fun RaffleTokenSection(
    token: TokenCollection,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit,
    claimedStatus: String,
    claimedOn: String
) {
    // A null redemption date yields an empty string instead of dropping the date line, which then
    // ends in a trailing space.
    val redemptionDate = token.redemptionDate?.let { DateFormatter().format(it) } ?: ""
    // A tap navigates by token symbol and is ignored when the symbol is null.
    FlexCard(
        modifier = Modifier,
        flexCardState = FlexCardState(
            label = claimedStatus,
            date = "$claimedOn $redemptionDate",
            title = token.name,
            description = token.claimedDescription,
            isLoading = false,
            labelColor = selectedBrand.getBrandColor(),
            isSelected = false,
            isExpired = false,
            showBadge = false,
            hasGreenIcon = true,
            image = token.image,
            defaultSpacing = 0.dp
        ),
        onClick = { token.symbol?.let { navigateToTokenDetails(it) } }
    )
}
