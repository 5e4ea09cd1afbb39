/*
 * Draws a rounded, bordered placeholder box that centers whatever content the caller passes in,
 * with its size set only by the given modifier.
 */
package skeletons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import app.ui.theme2.ColorPalette
import be.BorderWidthTokens
import be.CornerRadiusTokens
import be.TokenDefaults

/**
 * The modifier has no default, so callers always pass one; it is applied first, so the background
 * and border cover the full size it sets.
 */
@Composable
fun CardContainerSkeleton(
    modifier: Modifier,
    color: Color = ColorPalette.glassMid,
    borderColor: Color = ColorPalette.glassDeep,
    content: @Composable () -> Unit,
) {
    val cornerRadius = CornerRadiusTokens

    // The background and the border share the same corner radius, so the outline follows the fill;
    // padding comes last, so it insets only the content and not the fill or the outline.
    Box(
        modifier = modifier
            .background(
                color = color,
                shape = RoundedCornerShape(cornerRadius.standard),
            )
            .border(
                width = BorderWidthTokens.thin,
                color = borderColor,
                shape = RoundedCornerShape(cornerRadius.standard),
            )
            .padding(TokenDefaults.padding),
        contentAlignment = Alignment.Center,
    ) {
        // The content is centered inside the padded area.
        content()
    }
}
