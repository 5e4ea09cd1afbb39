/*
 * Renders a clickable benefit card whose hexagon slot shows a static hexagon image with a
 * shimmering gradient hexagon drawn over it. UnlockedLevelBenefitCard records where the slot's box
 * sits in its parent and runs a repeating value from -1.1 to 0.3. Both values go to
 * AnimatedGradientHexagon, which turns them into the start and end points of a diagonal linear
 * gradient. boxPosition stays Offset.Zero until the first layout pass, so the first frame offsets
 * the gradient by the raw position only.
 */
package ui.loyalty.benefits

import androidx.compose.animation.core.EaseOutQuad
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import benefit.cards.BenefitCard
import com.brisadex.brisadex.loyalty.R
import shapes.Hexagon
import be.TokenDefaults

/**
 * Card for an unlocked level benefit, showing a hexagon image with an infinite shimmer gradient on top.
 */
@Composable
fun UnlockedLevelBenefitCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    topText: String? = null,
    flagNew: String,
    position: Offset,
    size: Size,
    openLevelBenefitDialog: () -> Unit
) {
    // position of the hexagon box within its parent, used to offset the gradient
    var boxPosition by remember { mutableStateOf(Offset.Zero) }
    // Only the height of size is used, and it sets the gradient's extent on both axes.
    val height = size.height
    // infinite transition responsible for shimmer
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // With Restart, the value jumps from 0.3 back to -1.1 after each 2000 ms run, and EaseOutQuad
    // makes each sweep start fast and slow near its end.
    val shimmerProgress by infiniteTransition.animateFloat(
        initialValue = -1.1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = EaseOutQuad),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )

    // The arguments are positional and must match BenefitCard's parameter order; clickable wraps
    // the caller's modifier, so tapping the card opens the dialog.
    BenefitCard(
        modifier.clickable { openLevelBenefitDialog.invoke() },
        title,
        subtitle,
        topText,
        true,
        false,
        false,
        flagNew,
        false,
        TokenDefaults.cardPadding
    ) { hexagonModifier ->
        Box(
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                boxPosition = layoutCoordinates.positionInParent()
            }
        ) {
            // The image is drawn first so the gradient hexagon overlays it, and both share
            // hexagonModifier so they cover the same bounds.
            Image(
                painter = painterResource(R.drawable.hexagon),
                contentDescription = null,
                modifier = hexagonModifier
            )
            AnimatedGradientHexagon(
                modifier = hexagonModifier,
                position = position,
                origin = boxPosition,
                height = height,
                progress = shimmerProgress
            )
        }
    }
}

@Composable
private fun AnimatedGradientHexagon(
    modifier: Modifier = Modifier,
    position: Offset,
    origin: Offset?,
    height: Float,
    progress: Float
) {
    val boxLocation = origin ?: Offset.Zero
    // Moves the card position into the box's frame by subtracting the box's offset in its parent.
    val relativeOffset = position - boxLocation

    // Define start and end points for the gradient animation
    val start = Offset(
        x = relativeOffset.x + height * progress + height,
        y = relativeOffset.y
    )
    // End is offset by (-height, +height) from start, so the gradient runs at 45 degrees; with
    // height 100, start x moves from relativeOffset.x - 10 at progress -1.1 to relativeOffset.x +
    // 130 at 0.3.
    val end = Offset(
        x = relativeOffset.x + height * progress,
        y = relativeOffset.y + height
    )
    // The repeated stops at 0.4 and 0.52 give hard edges, so only a narrow half-transparent colour
    // band between them is visible and the rest stays clear.
    Hexagon(
        modifier = modifier,
        brush = Brush.linearGradient(
            0f to Color.Transparent,
            0.4f to Color.Transparent,
            0.4f to Color(204, 236, 237, 128),
            0.42f to Color(83, 209, 212, 128),
            0.44f to Color(204, 236, 237, 128),
            0.46f to Color(242, 234, 191, 128),
            0.48f to Color(237, 226, 21, 128),
            0.50f to Color(224, 141, 92, 128),
            0.52f to Color(153, 32, 21, 128),
            0.52f to Color.Transparent,
            1f to Color.Transparent,
            start = start,
            end = end
        )
    )
}
