/*
 * Draws a white button with a black upper-cased label. It is the counterpart of
 * LoyaltyBlackButton, but it does not force full width and it adds optional text alignment and an
 * enabled flag.
 */
package buttons

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import be.CornerRadiusTokens
import theme.AppTypography
import app.ui.theme2.ColorPalette

@Composable
fun LoyaltyWhiteButton(
    modifier: Modifier,
    text: String,
    textSize: TextUnit? = null,
    textAlign: TextAlign? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick.invoke() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(CornerRadiusTokens.radius),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.white,
            contentColor = ColorPalette.black
        ),
    ) {
        Text(
            text = text.uppercase(),
            color = ColorPalette.black,
            fontSize = textSize ?: TextUnit.Unspecified,
            textAlign = textAlign,
            style = AppTypography.button
        )
    }
}
