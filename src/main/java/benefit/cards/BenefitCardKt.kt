/*
 * Renders a benefit card by passing three slots to benefitCardContentWrapper: the text content,
 * the caller's hexagon, and an icon. The icon is either a bundled placeholder drawable or a remote
 * image decoded as SVG. The same 80 dp size and TokenDefaults.small gap go to both the content and
 * the wrapper.
 */
package benefit.cards

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults
import coil3.svg.SvgDecoder

/**
 * Several flags map onto differently named content options: showPlaceholderIcon also becomes
 * hideLabel, isHighlighted becomes showDescription, and caption becomes label. contentPadding only
 * sets the bottom spacing, while the inner padding stays TokenDefaults.padding.
 */
@Composable
fun BenefitCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    iconUrl: String? = null,
    hasBadge: Boolean = false,
    isEnabled: Boolean = true,
    isHighlighted: Boolean = true,
    caption: String? = null,
    showPlaceholderIcon: Boolean = true,
    contentPadding: Dp = TokenDefaults.padding,
    hexagon: @Composable (Modifier) -> Unit,
) {
    // Used both for sizing the hexagon and as the content's iconSize, so the two stay equal.
    val hexaSize: Dp = 80.dp
    val vGap: Dp = TokenDefaults.small

    benefitCardContentWrapper(
        modifier = modifier,
        content = {
            BenefitsCardContent(
                modifier = Modifier.height(IntrinsicSize.Min).padding(TokenDefaults.padding),
                title = title,
                description = subtitle,
                hideLabel = showPlaceholderIcon,
                showDescription = isHighlighted,
                label = caption,
                iconSize = hexaSize,
                spacing = vGap,
                bottomSpacing = contentPadding,
            )
        },
        hexagon = { hexagonModifier -> hexagon(hexagonModifier.size(hexaSize)) },
        icon = { iconModifier ->
            if (showPlaceholderIcon) {
                // With the placeholder chosen, iconUrl is ignored even when present.
                AsyncImage(R.drawable.benefit_placeholder_icon, null, iconModifier)
            } else {
                // Nothing is drawn when no icon URL is given
                iconUrl?.let { url ->
                    val context = LocalContext.current
                    // SvgDecoder is set on every request, so the URL is decoded as SVG whatever it
                    // points to.
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .decoderFactory(SvgDecoder.Factory())
                        .build()
                    AsyncImage(request, null, iconModifier)
                }
            }
        },
        spacing = vGap,
        isEnabled = isEnabled,
        hasBadge = hasBadge,
    )
}
