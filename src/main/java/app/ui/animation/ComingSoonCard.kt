/*
 * Lays out a card whose background is drawn by a container stretched to the card's full size,
 * behind a centered column of content. The column stacks the top content (state, title and
 * background color) and the bottom content (subtitle and description), with a gap spacer between
 * them and another below. Only the title has a default; subtitle and description must be passed,
 * though either may be null.
 */
package app.ui.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.cardcontent.CardContentBottom
import app.cardcontent.CardContentTop
import androidx.compose.ui.graphics.Color
import dimens.BorderDimens
import dimens.CardDimens
import dimens.Spacing

@Composable
fun ComingSoonCard(
    modifier: Modifier = Modifier,
    state: String,
    title: String? = null,
    subtitle: String?,
    description: String?,
    cardBackgroundColor: Long,
) {
    // CardContainer takes its border width and corner radius as pixel floats, so the dp dimensions
    // are converted with the current density.
    val density = LocalDensity.current
    Box(
            modifier = modifier,
            ) {
            // matchParentSize does not take part in sizing the Box, so the Column's content sets
            // the card's size and the container fills whatever that turns out to be.
            CardContainer(
            Modifier.matchParentSize(),
            false,
            false,
            0f,
            with(density) { BorderDimens.width.toPx() },
            with(density) { CardDimens.cornerRadius.toPx() }
            )
            Column(
            horizontalAlignment = Alignment.CenterHorizontally
            ) {
            // Color(Long) reads cardBackgroundColor as a packed ARGB value.
            CardContentTop(
            Modifier
            .padding(horizontal = Spacing.content)
            .padding(top = Spacing.content),
            true,
            state,
            title,
            Color(cardBackgroundColor)
            )
            Spacer(Modifier.height(Spacing.gap))
            CardContentBottom(
            Modifier.padding(horizontal = Spacing.content),
            subtitle,
            description
            )
            // This trailing spacer leaves the same gap below the bottom content as the one between
            // top and bottom.
            Spacer(Modifier.height(Spacing.gap))
            }
            }
}
