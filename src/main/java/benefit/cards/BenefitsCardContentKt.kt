/*
 * Lays out the text of a benefit card in one centered column. From the top it has room for an
 * overlapping icon, an optional uppercase label and a title of at most two lines. Below the title
 * comes either an HTML description or a fixed spacer in its place, and then bottom space.
 */
package benefit.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import loyalty.ui.text.HtmlText
import be.TokenDefaults

@Composable
fun BenefitsCardContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    hideLabel: Boolean,
    showDescription: Boolean,
    label: String?,
    iconSize: Dp,
    spacing: Dp,
    bottomSpacing: Dp
){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Leaves room for the part of the icon that overlaps the card
        Spacer(modifier = Modifier.height(iconSize * 3 / 4 + spacing))

        // Adds to the icon allowance above; for iconSize 80dp and spacing 8dp that spacer is 60 +
        // 8 = 68dp, and this one adds bottomSpacing.
        Spacer(modifier = Modifier.height(bottomSpacing))
        // The label appears only when hideLabel is false and label is non-null; otherwise only the
        // following spacer remains.
        if (!hideLabel) {
            if (label != null) {
                // The explicit 10sp font size takes precedence over the size given in labelSmall.
                Text(
                    text = label.uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    color = ColorPalette.slate,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    style = HugoTypography.typography.labelSmall
                )
            }
        }
        Spacer(modifier = Modifier.height(TokenDefaults.medium))
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = HugoTypography.typography.titleSmall
        )
        if (showDescription) {
            Spacer(modifier = Modifier.height(TokenDefaults.medium))
            // A null description renders as empty text rather than being skipped.
            HtmlText(
                htmlText = description ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = HugoTypography.typography.bodySmall,
                color = ColorPalette.orange,
                textAlign = TextAlign.Center
            )
        } else {
            // When the description is hidden, this extraLarge spacer takes its place.
            Spacer(modifier = Modifier.height(TokenDefaults.extraLarge))
        }

        Spacer(modifier = Modifier.height(TokenDefaults.large))
    }
}
