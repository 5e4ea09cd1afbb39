/*
 * Draws a filled rounded rectangle that the line and button skeletons reuse, each only adding a
 * height.
 */
package skeletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.ui.theme2.ColorPalette
import be.CornerRadiusTokens

@Composable
fun RectangleSkeleton(
    modifier: Modifier,
    color: Color = ColorPalette.glassMid,
) {
    // Clipping comes before the background, so the fill is cut to the rounded corners; the Box has
    // no content, so its size comes from the modifier or the parent's constraints.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(CornerRadiusTokens.standard))
            .background(color),
    )
}
