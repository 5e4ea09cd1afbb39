/*
 * Draws a card's text column with an optional trailing chevron; the column takes all of the row's
 * width left beside the chevron, and both are centred vertically.
 */
package app.cardcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.ui.theme.appTypography
import app.ui.theme2.ColorPalette

/**
 * A token card's text block: the status label in the accent colour (white when highlighted) beside
 * its date line, then the title (at most maxLines) and the subtitle; showChevron adds a trailing
 * arrow.
 */
@Composable
fun cardContent(
    modifier: Modifier,
    status: String,
    date: String,
    title: String?,
    subtitle: String?,
    isHighlighted: Boolean,
    accent: Color,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    showChevron: Boolean,
    titleStyle: TextStyle,
    titleColor: Color,
    maxLines: Int,
) {
    // horizontalPadding and verticalPadding serve twice: as the row's outer padding and as the
    // gaps between the status and date labels and between the column's lines.
    Row(
        modifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(verticalPadding),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(horizontalPadding)) {
                // The status is uppercased, and a highlighted card shows it in white rather than
                // the accent colour.
                Text(
                    text = status.uppercase(),
                    style = appTypography.label,
                    color = if (isHighlighted) ColorPalette.white else accent,
                )
                Text(text = date, style = appTypography.label, color = ColorPalette.gray)
            }
            // A null title or subtitle leaves its line out entirely, so no spacedBy gap is added
            // for it either.
            title?.let {
                // A title longer than maxLines is cut with an ellipsis; the subtitle below has no
                // such limit.
                Text(text = it, style = titleStyle, color = titleColor, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
            }
            subtitle?.let { Text(text = it, style = appTypography.label, color = ColorPalette.gray) }
        }
        if (showChevron) {
            // The arrow has no content description and is tinted like the title.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = titleColor,
            )
        }
    }
}
