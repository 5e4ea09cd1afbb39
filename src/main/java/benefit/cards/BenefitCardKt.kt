package benefit.cards

import D4.t_2
import S4.f_2
import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults

/**
 * Shows the placeholder drawable whenever showPlaceholderIcon is true, even if iconUrl is set.
 * iconUrl is only used when the placeholder is turned off.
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
    contentPadding: Dp = TokenDefaults.a(),
    hexagon: @Composable (Modifier) -> Unit,
) {
    // The same 80 dp goes to the content and to the hexagon, so both work from one size.
    val hexaSize: Dp = 80.dp
    // The same gap is used as the icon spacer inside the content and as the wrapper's spacing.
    val vGap: Dp = TokenDefaults.g()

    benefitCardContentWrapper(
        modifier = modifier,
        content = {
            benefitsCardContent(
                modifier = x_2.o(o_2.a(Modifier, IntrinsicSize.Min), TokenDefaults.a()),
                title = title,
                subtitle = subtitle,
                showPlaceholderIcon = showPlaceholderIcon,
                isHighlighted = isHighlighted,
                caption = caption,
                hexagonSize = hexaSize,
                iconSpacer = vGap,
                horizontalPadding = contentPadding,
            )
        },
        hexagon = { hexagonModifier -> hexagon(C_2.q(hexagonModifier, hexaSize)) },
        icon = { iconModifier ->
            if (showPlaceholderIcon) {
                t_2.a(R.drawable.m, null, iconModifier)
            } else {
                // Nothing is drawn when no icon URL is given
                iconUrl?.let { url ->
                    val context = LocalContext.current
                    // A new request is built from the current url on each composition of the icon
                    // slot.
                    val request = f_2.a_2(context)
                        .c(url)
                        .d(U4.d_2.a_2())
                        .a()
                    t_2.a(request, null, iconModifier)
                }
            }
        },
        spacing = vGap,
        isEnabled = isEnabled,
        hasBadge = hasBadge,
    )
}
