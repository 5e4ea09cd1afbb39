/*
 * Draws a half-transparent, cropped background image three screen heights tall, centred vertically
 * on the screen, with a coloured overlay box drawn on top of it. The image is allowed to overflow
 * its parent. Its measured size is kept in composable state, and the vertical shift is recomputed
 * from that size during placement.
 */
package loyalty.tokendetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import modifiers.fadingEdge
import theme.AppColors

@Composable
fun TokenDetailsBackgroundImage(
    modifier: Modifier,
    imageUrl: String
) {
    val density = LocalDensity.current
    val screenHeight: Dp = LocalConfiguration.current.screenHeightDp.dp

    // Starts at zero, so until the first size report the computed shift is positive and the image
    // sits half a screen lower.
    var contentSize by remember { mutableStateOf(DpSize.Zero) }

    // Shifts the image up by half of the part that exceeds the screen height
    fun computeOffset() = with(density) {
        // For a 2400dp-tall image on an 800dp screen, (2400 - 800) / 2 = 800dp, so the image moves
        // up 800dp and its middle lines up with the middle of the screen.
        val offsetY: Int = ((contentSize.height - screenHeight) / 2).roundToPx()
        IntOffset(x = 0, y = -offsetY)
    }

    fun onSizeChanged(size: IntSize) {
        contentSize = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
    }

    Box {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier
                .wrapContentSize(Alignment.TopCenter, unbounded = true)
                .fillMaxWidth()
                .height(screenHeight * 3f)
                .offset { computeOffset() }
                .fadingEdge(80.dp)
                .onSizeChanged(::onSizeChanged),
            contentScale = ContentScale.Crop,
            alpha = 0.5f
        )
        Box(
            modifier = Modifier
                .wrapContentSize(Alignment.TopCenter, unbounded = true)
                .fillMaxSize()
                .background(AppColors.overlay)
        )
    }
}
