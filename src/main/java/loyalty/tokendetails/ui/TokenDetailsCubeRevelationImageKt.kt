/*
 * Shows the revelation animation at full width, pulled upward by an amount derived from the screen
 * height and two caller-supplied vertical offsets.
 */
package loyalty.tokendetails.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun TokenDetailsCubeRevelationImage(
    modifier: Modifier,
    offsetX: DpOffset,
    offsetY: Offset,
    revelationAnimationRequest: ImageRequest
) {
    val density = LocalDensity.current
    val screenHeight: Dp = LocalConfiguration.current.screenHeightDp.dp
    // This mixes units: offsetX.y is already Dp, while offsetY.y is pixels converted through
    // density. With an 800dp screen, offsetX.y = 200dp and offsetY.y = 150px at density 1.5
    // (100dp), the result is 400 - 100 - 100 = 200dp, so the image moves up 200dp.
    val offset: Dp = screenHeight / 2 - offsetX.y / 2 - with(density) { offsetY.y.toDp() }
    AsyncImage(
        model = revelationAnimationRequest,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .offset(y = -offset),
        contentScale = ContentScale.Crop
    )
}
