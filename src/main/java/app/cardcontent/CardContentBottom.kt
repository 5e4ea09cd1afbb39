/*
 * Renders the lower block of a card as one focusable column: an optional uppercased title, an
 * optional HTML subtitle, then one of a full-width button, an uppercased label, or bare spacing.
 * The isDark flag sets both the column's horizontal alignment and the text alignment of title and
 * subtitle, centred when true and start-aligned when false.
 */
package app.cardcontent

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.LoyaltyWhiteButton
import dimens.Dimens
import loyalty.ui.text.HtmlText
import app.ui.theme2.ColorPalette
import theme.TextStyles
import app.ui.theme.appTypography

@Composable
fun CardContentBottom(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    label: String? = null,
    showButton: Boolean = false,
    buttonEnabled: Boolean = true,
    buttonText: String? = null,
    isDark: Boolean = true,
    textStyle: TextStyle = TextStyles.title,
    textColor: Color = ColorPalette.white,
    spacing: Dp = 0.dp,
    maxLines: Int = Int.MAX_VALUE,
    onButtonClick: (() -> Unit)? = null
) {
    // Column alignment follows isDark, and the same flag picks TextAlign.Center or TextAlign.Start
    // for the title and subtitle so their lines line up with the column.
    val align = if (isDark) Alignment.CenterHorizontally else Alignment.Start

    Column(
        modifier = modifier.focusable(),
        horizontalAlignment = align
    ) {
        // Title
        title?.let {
            Text(
                text = it.uppercase(),
                textAlign = if (isDark) TextAlign.Center else TextAlign.Start,
                style = textStyle
            )
        }

        // Subtitle
        subtitle?.let {
            // The subtitle string is passed as HTML, and maxLines defaults to Int.MAX_VALUE, so it
            // is not cut off unless a caller sets a limit.
            HtmlText(
                modifier = Modifier.padding(top = Dimens.subtitleTopPadding),
                htmlText = it,
                style = appTypography.subtitle,
                color = textColor,
                textAlign = if (isDark) TextAlign.Center else TextAlign.Start,
                maxLines = maxLines
            )
        }

        // Button, label or bottom spacing
        if (showButton) {
            // The button takes precedence, so when showButton is true any label is ignored; a null
            // buttonText shows as empty text, and a null onButtonClick makes the click do nothing.
            Spacer(Modifier.height(Dimens.buttonSpacing))
            LoyaltyWhiteButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                text = buttonText.orEmpty(),
                enabled = buttonEnabled,
                onClick = { onButtonClick?.invoke() }
            )
            Spacer(Modifier.height(Dimens.buttonSpacing))
        } else if (label != null) {
            Spacer(Modifier.height(Dimens.labelSpacing))
            Text(
                text = label.uppercase(),
                modifier = Modifier.padding(top = Dimens.labelTopPadding),
                style = appTypography.label
            )
            // The trailing gap is spacing minus Dimens.buttonSpacing, so the label case ends with
            // a different gap than the no-label case below.
            Spacer(Modifier.height(spacing - Dimens.buttonSpacing))
        } else Spacer(Modifier.height(spacing))
    }
}
