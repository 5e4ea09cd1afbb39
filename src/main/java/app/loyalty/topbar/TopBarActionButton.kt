/*
 * Renders a clickable top-bar action as uppercased orange label text, a gap of the spacing token
 * and an icon, all in one vertically centred row. The children's semantics are replaced by a
 * single button node whose description is the given contentDescription. Screen readers therefore
 * announce that string instead of the visible label.
 */
package app.loyalty.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.ui.theme2.AppTypography
import app.ui.theme2.ColorPalette
import be.TokenDefaults

@Composable
fun TopBarActionButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    contentDescription: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clearAndSetSemantics {
                role = Role.Button
                this.contentDescription = contentDescription
            }
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is uppercased when drawn, so callers can pass text in any case. Kotlin's
        // uppercase() does not depend on the locale.
        Text(
            text = text.uppercase(),
            color = ColorPalette.orange,
            style = AppTypography.labelStyle,
        )
        Spacer(
            modifier = Modifier
                .width(TokenDefaults.spacing),
        )
        // The icon gets no description of its own, because the row's replaced semantics already
        // describe the button and would drop the icon's semantics anyway.
        Icon(
            painter = icon,
            contentDescription = null,
        )
    }
}
