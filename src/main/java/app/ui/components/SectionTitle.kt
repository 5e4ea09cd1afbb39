package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ColorPalette
import app.ui.theme2.TextStyles
import be.TokenDefaults

/**
 * A dashboard section's headline, uppercased, as the FAQ section sets its own.
 */
@Composable
fun SectionTitle(modifier: Modifier, title: String) {
    Text(
        text = title.uppercase(),
        modifier = modifier.padding(horizontal = TokenDefaults.screenPadding),
        style = TextStyles.headline,
        color = ColorPalette.white,
    )
}
