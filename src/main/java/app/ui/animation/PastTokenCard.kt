/*
 * Draws a tappable card for a past token that is announced as a button. The status picks which
 * date and label appear: REDEEMED uses redeemedDate and claimedStatus, MINTED uses mintedDate and
 * expiredStatus, and any other status uses mintedDate with an empty label. The card body is drawn
 * with a start inset so that a rotated, brand-specific token shape can sit over its start edge. A
 * remote image is centred on that shape.
 */
package app.ui.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.content.Brand
import app.content.TokenStatus
import app.cardcontent.cardContent
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import coil.compose.AsyncImage
import be.BorderWidthTokens
import be.TokenDefaults
import com.brisadex.brisadex.loyalty.R
import extensions.getBrandColor
import app.format.DateFormatter
import java.util.Date
import kotlin.math.max

@Composable
internal fun PastTokenCard(
    modifier: Modifier,
    title: String?,
    status: TokenStatus?,
    claimedStatus: String,
    expiredStatus: String,
    mintedDate: Date?,
    claimedOn: String,
    subtitle: String?,
    brand: Brand?,
    text: String?,
    redeemedDate: Date?,
    onTap: () -> Unit
) {

    val density = LocalDensity.current

    // The default border width in pixels. It is used in the start inset and passed to
    // CardContainer.
    val dateFromPx = with(density) { BorderWidthTokens.Default.toPx() }
    val strokeWidthPx = with(density) { 6.dp.toPx() }

    // A null status falls to else, so mintedDate is shown.
    val date = when (status) {
        TokenStatus.REDEEMED -> redeemedDate
        else -> mintedDate
    }
    val cardStatus = if (status == TokenStatus.REDEEMED) claimedStatus else if (status == TokenStatus.MINTED) expiredStatus else ""
    // A missing date gives empty text, so claimedOn never appears alone.
    val dateText =
        if (date == null) ""
        else "$claimedOn ${DateFormatter().format(date)}"
    // Without a brand the accent falls back to gray.
    val accent =
        if (brand != null) brand.getBrandColor() else ColorPalette.gray

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onTap() }
            .setButtonRole(),
    ) {
        // the token image is 120 wide and overlaps the card's start edge by half its width
        val imageHalfSize = 120f / 2
        // The inset is computed in pixels: 60 px (120f / 2) minus the stroke plus the border. At
        // density 2 with a 1.dp border, that is 60 - 12 + 2 = 50 px, or 25 dp. max keeps it from
        // going negative at high densities.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = with(density) { max(imageHalfSize - strokeWidthPx + dateFromPx, 0f).toDp() })
                .padding(vertical = TokenDefaults.large)
        ) {
            CardContainer(Modifier.matchParentSize(), false, true, 120f, dateFromPx, strokeWidthPx)
            cardContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = with(density) { (120f + imageHalfSize).toDp() }, top = TokenDefaults.small),
                status = cardStatus,
                date = dateText,
                title = title,
                subtitle = subtitle,
                isHighlighted = false,
                accent = accent,
                horizontalPadding = TokenDefaults.medium,
                verticalPadding = TokenDefaults.small,
                showChevron = false,
                titleStyle = HugoTypography.typography.body2,
                titleColor = ColorPalette.black,
                maxLines = 2
            )
        }

        // Declared after the card body, so it draws on top, vertically centred at the start edge.
        Box(modifier = Modifier.align(Alignment.CenterStart)) {
            Image(
                painter = painterResource(if (brand == Brand.HUGO) R.drawable.token_shape_hugo else R.drawable.token_shape_default),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .rotate(90f)
                    .hideFromAccessibility()
            )
            // text is the image model, loaded asynchronously and cropped to a 40 dp square.
            AsyncImage(
                model = text,
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
    }
}

// region a11y helpers
private fun Modifier.hideFromAccessibility(): Modifier =
    this.semantics {
        // Inside the semantics block, this calls the imported SemanticsPropertyReceiver function,
        // not this Modifier extension, so the decorative shape is left out of the accessibility
        // tree.
        hideFromAccessibility()
    }

/**
 * Gives the clickable card the Button role for screen readers.
 */
private fun Modifier.setButtonRole(): Modifier = this.semantics { role = Role.Button }
// endregion
