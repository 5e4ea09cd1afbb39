/*
 * Draws the header strip at the top of a card: an optional state icon with the uppercased state
 * label on the left, an uppercased subtitle aligned right, then either a check-in progress
 * indicator or a thin divider. Both public composables delegate to one private composable.
 * CardContentTop asks for a divider tinted with the given color. CardContentTopCheckInProgress
 * asks for the progress indicator, colored by an Int. The private function picks the bottom
 * element from showProgress and progressColor.
 */
package app.cardcontent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content.Brand
import app.ui.theme2.AppTypography
import com.brisadex.brisadex.loyalty.R
import extensions.getBrandColor
import indicator.CheckInProgressIndicator
import java.util.Locale
import be.TokenDefaults

/**
 * Divider variant: progress is switched off, so the given color always reaches the divider.
 */
@Composable
fun CardContentTop(
    modifier: Modifier,
    showImage: Boolean = false,
    state: String,
    subtitle: String? = null,
    color: Color
) {
    FullCardContentTop(
        modifier = modifier,
        showImage = showImage,
        state = state,
        subtitle = subtitle,
        dividerColor = color,
        showProgress = false,
        progressColor = null
    )
}

/**
 * The Int color is handed through unchanged to CheckInProgressIndicator, and dividerColor stays
 * null because the divider is not drawn.
 */
@Composable
fun CardContentTopCheckInProgress(
    modifier: Modifier,
    showImage: Boolean = false,
    state: String,
    subtitle: String? = null,
    progressColor: Int
) {
    FullCardContentTop(
        modifier = modifier,
        showImage = showImage,
        state = state,
        subtitle = subtitle,
        showProgress = true,
        progressColor = progressColor
    )
}

@Composable
private fun FullCardContentTop(
    modifier: Modifier,
    showImage: Boolean = false,
    state: String,
    subtitle: String? = null,
    dividerColor: Color? = null,
    showProgress: Boolean = false,
    progressColor: Int? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This group and the subtitle Text both take weight(1f), so each gets half of the
            // width left after the spacer, and a long label cannot push the subtitle off screen.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showImage) {
                    // The icon is hidden from accessibility because the label beside it carries
                    // the meaning. The end padding is applied after size, so it falls inside the
                    // 20dp box and shrinks the drawn icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_card_state),
                        contentDescription = null,
                        modifier = Modifier
                            .semantics { hideFromAccessibility() }
                            .size(20.dp)
                            .padding(end = TokenDefaults.itemSpacing())
                            .aspectRatio(1f)
                    )
                }
                Text(
                    text = state.uppercase(Locale.ROOT),
                    style = AppTypography.labelStyle,
                    textAlign = TextAlign.Start
                )
            }
            Spacer(
                modifier = Modifier
                    .width(TokenDefaults.itemSpacing())
            )
            Text(
                modifier = Modifier.weight(1f),
                text = subtitle?.uppercase(Locale.ROOT) ?: "",
                style = AppTypography.labelStyle,
                textAlign = TextAlign.End
            )
        }
        Spacer(modifier = Modifier.height(TokenDefaults.contentSpacing()))
        // The indicator needs both the flag and a non-null color. Otherwise the divider is drawn,
        // and it falls back to the Brand.BOSS color only when dividerColor is null.
        if (showProgress && progressColor != null)
            CheckInProgressIndicator(progressColor = progressColor)
        else
            HorizontalDivider(
                thickness = 1.dp,
                color = (dividerColor ?: Brand.BOSS.getBrandColor())
            )
    }
}
