/*
 * Renders the terms text with an underlined clickable span that opens the state's URL through the
 * platform URI handler. The annotated string is rebuilt only when the state changes, and the "{0}"
 * placeholder in the text decides where the link goes.
 */
package loyalty.tokendetails.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import theme.AppColors
import theme.AppTextSizes

@Composable
fun TokenDetailsTermsAndConditionsText(
    modifier: Modifier = Modifier,
    state: TermsAndConditionsState
) {
    val context = LocalUriHandler.current
    val mAnnotatedString: AnnotatedString = remember(state) {
        buildAnnotatedString {
            val (text: String, linkText: String?, _) = state

            val underlineStyle = SpanStyle(
                textDecoration = TextDecoration.Underline
            )

            // Underlined link that opens the terms URL when clicked
            val link = LinkAnnotation.Clickable(
                tag = "tac",
                styles = TextLinkStyles(style = underlineStyle),
                linkInteractionListener = { context.openUri(uri = state.url) }
            )

            val index = text.indexOf("{0}")
            // Without a placeholder or a link label, the whole string becomes the link. If
            // linkText is set but "{0}" is absent, only linkText is shown and text is dropped.
            if (index == -1 || linkText == null) {
                withLink(link) {
                    append(linkText ?: text)
                }
            } else {
                append(text.substring(0, index))

                // This string has styled content
                withLink(link) {
                    append(linkText)
                }

                // This string has inherited default style
                append(text.substring(startIndex = index + 3))
            }
        }
    }

    Text(
        text = mAnnotatedString,
        modifier = modifier,
        color = AppColors.text,
        fontSize = AppTextSizes.small
    )
}
