package skeletons

import W.K_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.brisadex.brisadex.loyalty.R
import app.ui.theme2.ColorPalette

/**
 * Hexagon placeholder drawn from the hexagon drawable, defaulting to the same glassMid colour as
 * the other skeletons.
 */
@Composable
fun HexagonSkeleton(
    modifier: Modifier,
    color: Color = ColorPalette.glassMid,
) {
    K_2.a(
        painterResource(id = R.drawable.hexagon),
        null,
        modifier,
        color,
    )
}
