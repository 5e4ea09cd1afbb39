package app.ui.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.TokenCollection
import app.content.TokenStatus
import app.ui.theme2.TextStyles
import be.TokenDefaults

/**
 * The dashboard's past tokens: the title, then one PastTokenCard per token in list order. A
 * redeemed token shows its claimed description and redemption date, any other its expired
 * description and expiry date; a tap opens the token's details when it has a symbol.
 */
@Composable
fun PastTokensList(
    modifier: Modifier,
    tokens: List<TokenCollection>,
    navigateToTokenDetails: (String) -> Unit,
    title: String,
    claimedStatus: String,
    expiredStatus: String,
    claimedOn: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TokenDefaults.small),
    ) {
        Text(text = title.uppercase(), style = TextStyles.headline)
        for (token in tokens) {
            PastTokenCard(
                modifier = Modifier,
                title = token.name,
                status = token.statusCode,
                claimedStatus = claimedStatus,
                expiredStatus = expiredStatus,
                mintedDate = token.expiryDate,
                claimedOn = claimedOn,
                subtitle = if (token.statusCode == TokenStatus.REDEEMED) token.claimedDescription else token.expiredDescription,
                brand = token.brand,
                text = token.image,
                redeemedDate = token.redemptionDate,
                onTap = { token.symbol?.let { navigateToTokenDetails(it) } },
            )
        }
    }
}
