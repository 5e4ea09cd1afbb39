/*
 * Shows the hexagon drawable, tinted with a single color, as a placeholder shape.
 */
package skeletons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.brisadex.brisadex.loyalty.R
import app.ui.theme2.ColorPalette

@Composable
fun HexagonSkeleton(
    modifier: Modifier,
    color: Color = ColorPalette.glassMid,
) {
    // Arguments are positional: painter, a null content description, modifier, then color as the
    // tint.
    Icon(
        painterResource(id = R.drawable.hexagon),
        null,
        modifier,
        color,
    )
}
