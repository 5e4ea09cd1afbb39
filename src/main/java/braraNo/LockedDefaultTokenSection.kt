package braraNo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.Brand
import app.content.TokenCollection
import app.ui.animation.TokenCard
import app.ui.animation.TokenCardState
import formatting.DateFormatter
import extensions.getBrandColor
import loyalty.redemption.LabelFormatter

/**
 * Shows a locked token with no counter. The availability line appears only when the token has an
 * expiry date.
 */
@Composable
fun LockedDefaultTokenSection(token: TokenCollection,
                              lockedAvailability: String,
                              lockedStatus: String,
                              selectedBrand: Brand,
                              navigateToTokenDetails: (String) -> Unit) {
    val dateFormatter = DateFormatter()
    val expiryDate =  token.expiryDate
    // With no expiry date, dateString stays null, so no availability label is built and label2 is
    // left empty.
    val dateString =
        if(expiryDate == null) null
        else dateFormatter.format(expiryDate)
    val availabilityLabel = if(dateString != null) {
        LabelFormatter().formatLockedAvailability(
            timeFrame = dateString,
            availabilityText = lockedAvailability,
            brand = selectedBrand
        )
    } else { null }
    // The selected brand's colour is applied to the locked status text.
    val brandColor = getBrandColor(selectedBrand)

    TokenCard(
        modifier = Modifier,
        state = TokenCardState(
            description = lockedStatus,
            label = null,
            title = token.name,
            subtitle = token.description,
            label2 = availabilityLabel,
            hasLeftCurvedEdge = true,
            hasRightCurvedEdge = true,
            imageUrl = token.image,
            backgroundBlur = 0.8f,
            descriptionColor = brandColor
        ),
        onClick = {
            token.symbol?.let {
                // Taps do nothing when the token has no symbol.
                navigateToTokenDetails(it)
            }
        },
    )
}
