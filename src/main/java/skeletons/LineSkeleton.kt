package skeletons

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import app.ui.theme2.ColorPalette
import app.ui.theme2.SpacingTokens

/**
 * Composable que representa un esqueleto de línea.
 *
 * @param lines  Número de líneas; multiplica la altura de una línea (por defecto 1).
 * @param height  Altura de una línea como TextUnit (por defecto SpacingTokens.spaceL;
 * si no está especificada se usa SpacingTokens.spaceL).
 */
@Composable
fun LineSkeleton(
    modifier: Modifier,
    lines: Int = 1,
    height: TextUnit = 20.sp,
    color: Color = ColorPalette.glassMid,
) {
    val density = LocalDensity.current
    // Height scales with the line count, so width 3 gives three times the height of width 1. An
    // unspecified thickness falls back to spaceL.
    val heightDp =
        (lines * with(density) {
            (if (height.isSpecified) height
            else 20.sp).toDp()
        }.value).dp
    RectangleSkeleton(modifier = modifier.height(heightDp), color)
}
