/*
 * Draws a full-width button with a black container and a white upper-cased label, styled by
 * AppTypography.button unless the caller passes a text size.
 */
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import be.CornerRadiusTokens
import theme.AppTypography
import app.ui.theme2.ColorPalette

@Composable
fun LoyaltyBlackButton(
    modifier: Modifier,
    text: String,
    textSize: TextUnit? = null,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick.invoke() },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CornerRadiusTokens.radius),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.black,
            contentColor = ColorPalette.white
        ),
    ) {
        Text(
            text = text.uppercase(),
            color = ColorPalette.white,
            fontSize = textSize ?: TextUnit.Unspecified,
            style = AppTypography.button
        )
    }
}
