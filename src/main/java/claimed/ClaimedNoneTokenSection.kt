/*
 * Shows one claimed token without voucher or raffle handling as a FlexCard with fixed display
 * flags and the brand color on its label; a tap opens token details by symbol, or does nothing if
 * the symbol is null.
 */
package claimed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.FlexCard
import components.FlexCardState
import app.content.Brand
import app.content.TokenCollection
import extensions.getBrandColor
import app.format.DateFormatter
import be.TokenDefaults

@Composable
fun ClaimedNoneTokenSection(
    token: TokenCollection,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit,
    claimedStatus: String,
    claimedOn: String
) {
    // With no redemption date this is empty, so the date line is claimedOn followed by a trailing
    // space.
    val redemptionDate = token.redemptionDate?.let { DateFormatter().format(it) } ?: ""
    // Spacing here comes from TokenDefaults, unlike the raffle and voucher cards, which use 0.dp.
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
            defaultSpacing = TokenDefaults.defaultSpacing()
        ),
        onClick = { token.symbol?.let { navigateToTokenDetails(it) } }
    )
}
