/*
 * Shows a locked token with no check-in tracking as a basic token card styled with the selected
 * brand's colour. If the token has an expiry date, the date is formatted and handed to the label
 * formatter with the locked-availability template and the brand; the result becomes the card
 * label. The card has no state information line. Taps pass the token symbol to navigation when the
 * token has one.
 */
package braraNo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.Brand
import app.content.TokenCollection
import app.ui.animation.TokenCard
import app.ui.animation.TokenCardState
import app.format.DateFormatter
import extensions.getBrandColor
import loyalty.redemption.LabelFormatter

@Composable
fun LockedDefaultTokenSection(token: TokenCollection,
                              lockedAvailability: String,
                              lockedStatus: String,
                              selectedBrand: Brand,
                              navigateToTokenDetails: (String) -> Unit) {
    val dateFormatter = DateFormatter()
    val expiryDate =  token.expiryDate
    // With no expiry date, dateString stays null, so no availability label is built and cardLabel is
    // left empty.
    val dateString =
        if(expiryDate == null) null
        else dateFormatter.format(expiryDate)
    // The label formatter receives the formatted date, the caller's template and the brand
    // together.
    val availabilityLabel = if(dateString != null) {
        LabelFormatter().formatLockedAvailability(
            formattedDate = dateString,
            lockedAvailability = lockedAvailability,
            brand = selectedBrand
        )
    } else { null }
    // The brand colour is applied to the card divider.
    val brandColor = selectedBrand.getBrandColor()

    // Unlike the check-in sections, this uses the basic TokenCard. It scales the cube image to 0.8
    // of the card size and passes no check-in count.
    TokenCard(
        modifier = Modifier,
        state = TokenCardState(
            state = lockedStatus,
            stateInformation = null,
            header = token.name,
            description = token.description,
            cardLabel = availabilityLabel,
            locked = true,
            cubeImageUrl = token.image,
            cubeSizeRelationToCardSize = 0.8f,
            dividerColor = brandColor
        ),
        onTap = {
            token.symbol?.let {
                // Reached only when the symbol is non-null; otherwise the tap does nothing.
                navigateToTokenDetails(it)
            }
        },
    )
}
