/*
 * Draws a clickable hexagon button: a filled hexagon with an optional image on top, plus a moving
 * rainbow gradient outline when zoomEnabled is set. The outline's gradient position follows a
 * pulse state, which uses the fast pulse for the first second after the button enters composition
 * and the slow pulse after that. On every layout pass the button reports its position in the root
 * to onButtonPositionChanged. The image fades out when buttonPulseEnabled turns false, and a click
 * invokes the optional callback.
 */
package app.ui.animation

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import be.BorderWidthTokens
import dimens.Spacing
import app.ui.common.rememberPulseAnimation
import com.brisadex.brisadex.loyalty.R
import app.ui.theme2.ColorPalette
import app.ui.hexagon.FilledHexagon
import app.ui.hexagon.asHexagon

@Composable
fun HexagonButton(
    modifier: Modifier,
    hexagonBorderWidth: Dp,
    pulseEffectRadius: Dp,
    zoomEffectRadius: Dp,
    hexagonIconSize: Dp,
    pulseAlpha: Float,
    zoomEnabled: Boolean,
    @DrawableRes
    iconRes: Int = R.drawable.hexagon_button,
    buttonPulseEnabled: Boolean,
    onButtonPositionChanged: (Offset) -> Unit,
    onEndPulseClickedCallback: (() -> Unit)? = null,
) {
    val density = LocalDensity.current
    // pulseEffectRadius also sets the button's size below, so the outline path is built from the
    // same pixel value as the drawn area.
    val buttonSizePx = with(density) { pulseEffectRadius.toPx() }

    // The border gradient starts with a fast pulse and switches to the slower one after a second
    val fastPulseState = rememberPulseAnimation(1000, 600, 1.6f, -1.6f)
    // Both pulse states are created on every composition so the remembered slots keep a stable
    // order; only the one being read changes.
    val slowPulseState = rememberPulseAnimation(1000, 1200, 1.6f, -1.6f)
    // Remembered so the switch survives recomposition; nothing in this composable sets it back to
    // false.
    var slowPulseActive by remember { mutableStateOf(false) }
    val pulseState = if (slowPulseActive) slowPulseState else fastPulseState
    // The key is a constant, so this runs once when the button enters composition; if the button
    // leaves within the first second, the coroutine is cancelled and the slow pulse is never
    // selected.
    LaunchedEffect(1000) {
        delay(1000)
        slowPulseActive = true
    }

    // With no callback the button stays clickable but the click does nothing.
    IconButton(
        onClick = { onEndPulseClickedCallback?.invoke() },
        modifier = modifier
            // Moves the button vertically, the horizontal position stays unchanged
            .offset {
                // Integer division rounds down. A 5 px border and a 12 px zoom radius give 2 - 12,
                // which moves the button up 10 px.
                IntOffset(
                    0,
                    with(density) { hexagonBorderWidth.roundToPx() } / 2 - with(density) { zoomEffectRadius.roundToPx() }
                )
            }
            .onGloballyPositioned { coordinates ->
                onButtonPositionChanged(coordinates.positionInRoot())
            }
            .size(pulseEffectRadius)
            .then(
                if (zoomEnabled) {
                    Modifier.drawWithCache {
                        onDrawBehind {
                            // The gradient band moves along the height with the pulse value
                            val gradientStart = Offset(size.width, size.height * pulseState.value)
                            val gradientEnd = Offset(0f, size.height * pulseState.value + size.height)
                            // The gradient clamps to its end colors beyond its start and end
                            // points, and both ends are frost, so the outline is plain frost
                            // whenever the colored band lies outside the shape.
                            val brush = Brush.linearGradient(
                                colors = listOf(
                                    ColorPalette.frost,
                                    Color.Red,
                                    Color(255, 165, 0),
                                    Color.Yellow,
                                    Color.Green,
                                    Color.Blue,
                                    ColorPalette.frost
                                ),
                                start = gradientStart,
                                end = gradientEnd,
                            )
                            drawOutline(
                                outline = Outline.Generic(buttonSizePx.asHexagon()),
                                brush = brush,
                                style = Stroke(
                                    width = BorderWidthTokens.standard.toPx(),
                                    pathEffect = PathEffect.cornerPathEffect(hexagonIconSize.value)
                                ),
                            )
                        }
                    }
                } else {
                    // Without zoom, no outline is drawn and no draw cache is added.
                    Modifier
                }
            ),
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The hexagon is made smaller than the button by Spacing.hexagonInset, so it sits
            // inside the drawn outline.
            FilledHexagon(
                modifier = Modifier.size(pulseEffectRadius - Spacing.hexagonInset),
                strokeWidth = pulseAlpha,
                radius = hexagonIconSize.value,
                borderColor = ColorPalette.blue,
                fillColor = ColorPalette.red
            )

            // EnterTransition.None shows the image at once when enabled, while disabling it fades
            // the image out over 500 ms before it is removed.
            AnimatedVisibility(
                visible = buttonPulseEnabled,
                enter = EnterTransition.None,
                exit = fadeOut(tween(500)),
            ) {
                // matchParentSize makes the image take the Box's size, which the FilledHexagon
                // determines.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
