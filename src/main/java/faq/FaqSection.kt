/*
 * Renders a FAQ block: an uppercased headline, one collapsible question-and-answer row per entry,
 * and a full-width button that opens a fixed URL. Each row is a divider followed by an
 * ExpandableSection whose hidden content is the answer text. The link Intent is built once per URL
 * and handed to openLink, which launches it on click and discards any failure, so a missing
 * handler leaves the screen unchanged.
 */
package faq

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.FaqModel
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import app.ui.theme2.SpacingTokens
import app.ui.theme2.TextStyles
import be.ButtonTokens
import be.TokenDefaults
import buttons.LoyaltyWhiteButton
import ui.components.expandable.ExpandableSection

/**
 * All content comes from the parameters; a null faqs list renders only the headline and the
 * button.
 */
@Composable
fun FaqSection(
    modifier: Modifier,
    title: String,
    linkUrl: String,
    linkText: String,
    faqs: List<FaqModel>?,
) {
    // Read during composition because LocalContext cannot be accessed inside the onClick lambda;
    // the captured value is used later, when the button is pressed.
    val ctx = LocalContext.current
    Column(modifier) {

        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(TokenDefaults.screenPadding),
            style = TextStyles.headline
        )

        Spacer(Modifier.height(TokenDefaults.sectionGap))

        faqs?.forEach { faq ->
            Column {

                HorizontalDivider(thickness = 1.dp, color = ColorPalette.glassDeep)

                // A null question or answer falls back to an empty string, so an entry missing
                // either still produces a row rather than being skipped.
                ExpandableSection(
                    modifier = Modifier
                        .padding(
                            horizontal = TokenDefaults.screenPadding,
                            vertical = TokenDefaults.itemPadding,
                        ),
                    title = faq.question ?: "",
                    titleStyle = HugoTypography.typography.subtitle,
                    content = {

                        Text(
                            faq.answer ?: "",
                            modifier = Modifier.padding(top = TokenDefaults.itemPadding),
                            color = ColorPalette.orange,
                            style = HugoTypography.typography.body
                        )
                    },
                )
            }
        }

        // Keyed on linkUrl: recompositions reuse the same Intent, and a new one is parsed only
        // when the URL argument changes.
        val intent = remember(linkUrl) { Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)) }
        LoyaltyWhiteButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = TokenDefaults.screenPadding)
                .heightIn(min = ButtonTokens.minHeight),
            linkText,
            14.sp,
            null,
            onClick = { openLink(ctx, intent) }
        )
    }
}

private fun openLink(
    context: Context,
    intent: Intent,
) {
    try {
        // Throws when no activity can handle the URL, among other failures; the catch below
        // discards it, so the tap has no visible effect.
        context.startActivity(intent)
    } catch (ignored: Exception) {
    }
}
