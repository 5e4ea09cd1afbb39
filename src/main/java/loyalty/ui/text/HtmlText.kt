/*
 * Renders an HTML string as Compose Text. AnnotatedString.fromHtml parses the markup and
 * underlines links. If a click callback is given, it receives the clicked link's URL. The result
 * is padded at the top and ellipsized past maxLines.
 */
package loyalty.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import dimens.Dimens

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    htmlText: String,
    onClick: ((String) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Link clicks forward the URL of the clicked link annotation.
    val onLinkClick: ((LinkAnnotation) -> Unit)? = if (onClick == null) {
        // Without onClick, no interaction listener is passed to fromHtml.
        null
    } else {
        // remember keyed on onClick rebuilds the wrapper only when a different callback is passed;
        // fromHtml turns anchor tags into LinkAnnotation.Url, and their url is forwarded.
        remember(onClick) { { annotation: LinkAnnotation -> onClick((annotation as LinkAnnotation.Url).url) } }
    }
    // The HTML is parsed again on every recomposition, because the result is not remembered.
    val annotated = AnnotatedString.fromHtml(
        htmlText,
        TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
        onLinkClick?.let { LinkInteractionListener(it) },
    )
    // The caller's modifier is extended with a top padding of Dimens.s2plus.
    Text(
        annotated,
        modifier.padding(top = Dimens.s2plus),
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style,
    )
}
