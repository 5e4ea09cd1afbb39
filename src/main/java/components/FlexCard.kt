/*
 * FlexCardState holds everything a claimed token's card shows, and FlexCard draws it. A background
 * container is sized to the box, and on top sits a row with the image and a column of text lines.
 * Taps go to onClick unless the state is loading.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.animation.CardContainer
import app.ui.theme.appTypography
import app.ui.theme2.ColorPalette
import be.TokenDefaults
import coil3.compose.AsyncImage
import dimens.BorderDimens
import dimens.CardDimens

/**
 * What a claimed token's card shows: the status label (in labelColor, grey once expired) with its
 * date line, the token's title and description, its image, and a green check when hasGreenIcon.
 * defaultSpacing is the space between the text lines; a selected card has a doubled border, a
 * loading one takes no taps, and showBadge puts a dot in labelColor after the label.
 */
data class FlexCardState(
    val label: String,
    val date: String,
    val title: String?,
    val description: String?,
    val isLoading: Boolean,
    val labelColor: Color,
    val isSelected: Boolean,
    val isExpired: Boolean,
    val showBadge: Boolean,
    val hasGreenIcon: Boolean,
    val image: String?,
    val defaultSpacing: Dp,
)

/**
 * The card fills its parent's width; the caller's modifier comes before the fill and the click
 * handling.
 */
@Composable
fun FlexCard(modifier: Modifier, flexCardState: FlexCardState, onClick: () -> Unit) {
    val density = LocalDensity.current
    /**
     * Selection doubles the border width, so 1dp becomes 2dp.
     */
    val border = if (flexCardState.isSelected) BorderDimens.width * 2 else BorderDimens.width
    Box(modifier = modifier.fillMaxWidth().clickable(enabled = !flexCardState.isLoading, onClick = onClick)) {
        // CardContainer takes the border width and corner radius in pixels, so both are converted
        // with the current density. matchParentSize makes it cover exactly the box that the row's
        // content measures.
        CardContainer(
            Modifier.matchParentSize(),
            false,
            false,
            0f,
            with(density) { border.toPx() },
            with(density) { CardDimens.cornerRadius.toPx() }
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(TokenDefaults.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image is a fixed 64dp square; Fit scales it to show the whole picture.
            AsyncImage(
                model = flexCardState.image,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.width(TokenDefaults.medium))
            // weight(1f) gives the text column the width left over after the image and spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(flexCardState.defaultSpacing),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = flexCardState.label.uppercase(),
                        style = appTypography.label,
                        color = if (flexCardState.isExpired) ColorPalette.gray else flexCardState.labelColor,
                    )
                    if (flexCardState.showBadge) {
                        Spacer(Modifier.width(TokenDefaults.labelPadding))
                        Text(text = "\u25CF", style = appTypography.label, color = flexCardState.labelColor)
                    }
                    // The badge and the check can both appear, each after its own labelPadding
                    // gap.
                    if (flexCardState.hasGreenIcon) {
                        Spacer(Modifier.width(TokenDefaults.labelPadding))
                        Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = ColorPalette.green, modifier = Modifier.size(16.dp))
                    }
                }
                // The date line is always drawn, even when the date is empty.
                Text(text = flexCardState.date, style = appTypography.label, color = ColorPalette.gray)
                // Title and description lines appear only when they are not null; defaultSpacing
                // separates whichever lines are shown.
                flexCardState.title?.let { Text(text = it, style = appTypography.subtitle, color = ColorPalette.white) }
                flexCardState.description?.let { Text(text = it, style = appTypography.label, color = ColorPalette.white) }
            }
        }
    }
}
