package skeletons

import androidx.compose.foundation.layout.C_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import app.ui.theme2.ColorPalette
import app.ui.theme2.SpacingTokens

/**
 * Composable que representa un esqueleto de línea.
 *
 * @param width  Número de líneas; multiplica la altura de una línea (por defecto 1).
 * @param thickness  Altura de una línea como TextUnit (por defecto SpacingTokens.spaceL;
 * si no está especificada se usa SpacingTokens.spaceL).
 */
@Composable
fun LineSkeleton(
    modifier: Modifier,
    width: Int = 1,
    thickness: TextUnit = SpacingTokens.spaceL,
    color: Color = ColorPalette.glassMid,
) {
    val density = LocalDensity.current
    // Height scales with the line count, so width 3 gives three times the height of width 1. An
    // unspecified thickness falls back to spaceL.
    val heightDp =
        (width * density.f0(
            if (thickness.isSpecified) thickness
            else SpacingTokens.spaceL,
        )).dp
    RectangleSkeleton(modifier = C_2.l(modifier, heightDp), color)
}
