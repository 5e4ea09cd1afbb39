/*
 * Renders the top bar's navigation control: a fixed navigation icon, a spacing gap and the
 * uppercased orange label, in a vertically centred row. A tap calls onClick. onLongClick is
 * attached only when BuildFlags.isDebug() returns true, so in other builds a long press does
 * nothing. The children's semantics are replaced by one button node, which gets a description only
 * when one is passed.
 */
package app.loyalty.topbar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.android.util.BuildFlags
import app.ui.theme2.AppTypography
import app.ui.theme2.ColorPalette
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults

/**
 * The opt-in is for combinedClickable, which takes the separate long-click handler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TopBarNavigationButton(
    modifier: Modifier = Modifier,
    text: String,
    contentDescription: String? = null,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clearAndSetSemantics {
                role = Role.Button
                // With a null description the node keeps the Button role but has no description.
                // Because child semantics are cleared, the label text is not exposed to
                // accessibility services either.
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            }
            .combinedClickable(
                onLongClick = if (BuildFlags.isDebug()) {
                    onLongClick
                } else {
                    null
                },
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon always comes from the same drawable and sits before the text, the reverse of
        // TopBarActionButton's order.
        Icon(
            painter = painterResource(R.drawable.ic_top_bar_navigation),
            contentDescription = null,
        )

        Spacer(
            modifier = Modifier
                .width(TokenDefaults.spacing),
        )

        Text(
            text = text.uppercase(),
            modifier = Modifier,
            color = ColorPalette.orange,
            style = AppTypography.labelStyle,
        )
    }
}
