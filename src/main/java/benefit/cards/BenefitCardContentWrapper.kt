package benefit.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * The benefit card's frame (BenefitCard): the notched card behind the content, the hexagon at the top
 * centre inside the notch (the notch is cut to the hexagon's measured size, spacing away from it) and
 * the icon over the hexagon's middle. hasBadge draws the card's outline stroke; a card that is not
 * enabled is marked disabled for accessibility services.
 */
@Composable
internal fun benefitCardContentWrapper(
    modifier: Modifier,
    content: @Composable () -> Unit,
    hexagon: @Composable (Modifier) -> Unit,
    icon: @Composable (Modifier) -> Unit,
    spacing: Dp,
    isEnabled: Boolean,
    hasBadge: Boolean,
) {
    val density = LocalDensity.current
    var hexagonSize by remember { mutableStateOf(DpSize.Zero) }
    Box(
        modifier = modifier.semantics { if (!isEnabled) disabled() },
        contentAlignment = Alignment.TopCenter
    ) {
        BenefitCardContainer(
            modifier = Modifier.matchParentSize(),
            notchSize = hexagonSize,
            contentPadding = spacing,
            hasShadow = hasBadge
        )
        content()
        Box(
            modifier = Modifier.onSizeChanged { hexagonSize = with(density) { DpSize(it.width.toDp(), it.height.toDp()) } },
            contentAlignment = Alignment.Center
        ) {
            hexagon(Modifier)
            icon(Modifier.matchParentSize().padding(hexagonSize.width / 4))
        }
    }
}
