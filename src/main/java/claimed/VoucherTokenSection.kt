/*
 * Shows one claimed voucher token as a FlexCard: the redemption date goes on the date line after
 * claimedOn, and an expiry date that RedemptionExpiry derives from it fills the description.
 * Display flags are fixed, and a tap opens token details by symbol when one is present.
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
import java.util.Date
import loyalty.redemption.RedemptionExpiry

@Composable
fun VoucherTokenSection(
    token: TokenCollection,
    selectedBrand: Brand,
    navigateToTokenDetails: (String) -> Unit,
    claimedStatus: String,
    claimedOn: String
) {
    // Expiry is computed only when a redemption date exists; otherwise it stays null.
    val redemptionExpiry: Date? =
        token.redemptionDate?.let { RedemptionExpiry().expiryDate(it) }
    val startDateFormatted = token.redemptionDate?.let { DateFormatter().format(it) } ?: ""
    // Without an expiry, every "{0}" in the description is replaced by an empty string; a null
    // description stays null.
    val endDateFormatted = redemptionExpiry?.let { DateFormatter().format(it) } ?: ""
    FlexCard(
        modifier = Modifier,
        flexCardState = FlexCardState(
            label = claimedStatus,
            date = "$claimedOn $startDateFormatted",
            title = token.name,
            // "{0}" in the description is the expiry date
            description = token.claimedDescription?.replace("{0}", endDateFormatted),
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
