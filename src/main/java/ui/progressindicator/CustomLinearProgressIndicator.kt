/*
 * Draws a track set to 4dp high and fills it to a fraction of its width, and it can also draw a
 * thin vertical marker at the end of the fill. Two onGloballyPositioned callbacks write measured
 * sizes into remembered Dp states: the state named width gets the track's height, and the state
 * named height gets the filled bar's width. The marker's offset comes from the fill width, and its
 * length comes from the track height plus extraWidth, so its real position is only known after
 * layout has reported sizes.
 */
package ui.progressindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.CornerRadiusTokens

/**
 * Displays progress for a particular operation.
 *
 * @param progress the fraction of the track width that represents progress
 */
@Composable
public fun CustomLinearProgressIndicator(
    modifier: Modifier,
    progress: Float,
    color: Color = Color.Black,
    brush: Brush? = null,
    backgroundColor: Color,
    showInner: Boolean = false,
    innerColor: Color = color,
    extraWidth: Float = 4.dp.value,
    innerHeight: Float = 1.dp.value,
    shape: Shape = RoundedCornerShape(CornerRadiusTokens.progressIndicator)
) {
    val localeDensity = LocalDensity.current

    // Starts at 0dp and, once the outer Box is positioned, holds the track's measured height (not
    // its width).
    val width = remember { mutableStateOf(0.dp) }
    // Recomputed whenever width changes as track height plus extraWidth, e.g. 4dp + 4dp = 8dp with
    // the defaults.
    val laceWidth = remember { derivedStateOf { (laceWidth(extraWidth, width)) } }

    // Holds the filled bar's measured width and stays at 0dp until the inner Box is first
    // positioned.
    val height = remember { mutableStateOf(0.dp) }

    Box(
        modifier = modifier
            .onGloballyPositioned {
                width.setHeight(density = localeDensity, coordinates = it)
            }
            .clip(shape = shape)
            .background(backgroundColor)
            .height(4.dp), contentAlignment = Alignment.CenterStart
    ) {
        // fillMaxWidth(progress) sizes the fill as a fraction of the track, so progress 0.5 on a
        // 200dp track measures 100dp, and that value is stored in height.
        Box(
            modifier = Modifier
                .onGloballyPositioned {
                    height.setWidth(density = localeDensity, coordinates = it)
                }
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .then(
                    if (brush != null) {
                        // A non-null brush takes precedence, and color is then ignored for the
                        // fill.
                        Modifier.background(brush)
                    } else {
                        Modifier.background(color)
                    },
                )
        )
    }

    // Exact float comparisons hide the marker only at exactly 0f and 1f; any value in between,
    // such as 0.999f, still shows it.
    if (showInner && progress != LinearIndicatorMinProgress && progress != LinearIndicatorMaxProgress) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spacer is the fill width minus innerHeight, so the marker's trailing edge lines
            // up with the end of the fill: a 100dp fill with the 1dp default gives a 99dp spacer.
            Spacer(
                modifier = Modifier.width((height.value() - innerHeight).dp)
            )
            // innerHeight sets the marker's width and laceWidth sets its height, so with the
            // defaults it is 1dp wide and 8dp tall. The Row is emitted after the track Box rather
            // than inside it, so where it sits relative to the track depends on the caller's
            // layout.
            Box(
                modifier = Modifier
                    .width(innerHeight.dp)
                    .height(laceWidth.value().dp)
                    .background(innerColor)
            )
        }
    }
}

private const val LinearIndicatorMinProgress = 0f

private const val LinearIndicatorMaxProgress = 1f

/**
 * Unwraps to the raw dp float; it is used for laceWidth, which derivedStateOf exposes as a
 * read-only State.
 */
private fun State<Dp>.value(): Float = this.value.value

/**
 * Kotlin picks this overload over the State version for the MutableState receivers width and
 * height.
 */
private fun MutableState<Dp>.value(): Float = this.value.value

/**
 * Converts the measured pixel height to Dp using the density captured from LocalDensity during
 * composition.
 */
private fun MutableState<Dp>.setHeight(
    density: Density,
    coordinates: LayoutCoordinates
) {
    with(density) {
        this@setHeight.value = coordinates.size.height.toDp()
    }
}

/**
 * Does the same conversion as setHeight, but for the measured width.
 */
private fun MutableState<Dp>.setWidth(
    density: Density,
    coordinates: LayoutCoordinates
) {
    with(density) {
        this@setWidth.value = coordinates.size.width.toDp()
    }
}

/**
 * Reads width's state inside derivedStateOf, so a new track measurement updates laceWidth.
 */
private fun laceWidth(
    extraWidth: Float,
    width: MutableState<Dp>
) = (width.value() + extraWidth).dp
