/*
 * Shows a level benefit in a modal dialog: LevelBenefitDialog wraps a full-width Card in a Dialog,
 * and the Card's column is filled by benefitCardContent. That content is one vertically scrolling
 * column. It holds a header row with the uppercased headline and a close control, then the
 * uppercased name. Below them a Box layers a header image, an icon frame with an optional SVG icon
 * loaded from iconLink, and a text column aligned to the bottom. The Dialog's dismiss request and
 * the close control both call the same onDismiss. The terms link, when a URL is given, opens
 * through openTacLink with the UriHandler read at the top of the content.
 */
package benefit.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder
import com.brisadex.brisadex.loyalty.R
import java.util.Locale
import loyalty.ui.text.HtmlText
import app.ui.theme2.ColorPalette
import be.CornerRadiusTokens
import app.ui.theme2.FontSizes
import app.ui.theme2.SpacingTokens
import loyalty.ui.theme.getTypography

/**
 * Back press or outside tap only calls onDismiss; the dialog stays shown while it is composed, so
 * the caller must stop composing it to close it.
 */
@Composable
fun LevelBenefitDialog(
    modifier: Modifier,
    headline: String,
    name: String,
    title: String,
    description: String,
    learnMore: String,
    tacLinkText: String,
    tacLinkUrl: String,
    iconLink: String,
    onDismiss: () -> Unit
) = Dialog(onDismissRequest = onDismiss) {
    // 103.dp goes in as padding and is the side of the square icon Box below; it is also added
    // into the Spacer height, so changing it moves the text column together with the icon.
    benefitDialogContent(
        modifier = modifier,
        name = name,
        onDismiss = onDismiss,
        headline = headline,
        padding = 103.dp,
        iconLink = iconLink,
        title = title,
        description = description,
        learnMore = learnMore,
        tacLinkUrl = tacLinkUrl,
        tacLinkText = tacLinkText
    )
}

/**
 * The caller's modifier is applied to the Card, not to the inner column, and fillMaxWidth is added
 * after it.
 */
@Composable
private fun benefitDialogContent(
    modifier: Modifier,
    name: String,
    onDismiss: () -> Unit,
    headline: String,
    padding: Dp,
    iconLink: String,
    title: String,
    description: String,
    learnMore: String,
    tacLinkUrl: String,
    tacLinkText: String
) = Card(
    modifier = modifier.fillMaxWidth()
) {
    benefitCardContent(
        name = name,
        onDismiss = onDismiss,
        headline = headline,
        padding = padding,
        iconLink = iconLink,
        title = title,
        description = description,
        learnMore = learnMore,
        tacLinkUrl = tacLinkUrl,
        tacLinkText = tacLinkText
    )
}

/**
 * Declared on ColumnScope, so it can only be called inside a column's content, here the Card's.
 */
@Composable
private fun ColumnScope.benefitCardContent(
    name: String,
    onDismiss: () -> Unit,
    headline: String,
    padding: Dp,
    iconLink: String,
    title: String,
    description: String,
    learnMore: String,
    tacLinkUrl: String,
    tacLinkText: String
) {
    // Read during composition because the link listener below runs on click, outside composition,
    // where LocalUriHandler.current cannot be read.
    val uriHandler = LocalUriHandler.current
    // The border comes before padding and verticalScroll, so it frames the whole scrolling area,
    // and a long description scrolls inside the dialog instead of growing it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.black)
            .border(
                width = 1.dp,
                color = ColorPalette.mist,
                shape = RoundedCornerShape(CornerRadiusTokens.dialog)
            )
            .padding(vertical = SpacingTokens.contentPadding)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner full-width Box centers the headline across the whole row, while CenterEnd puts
        // the close Surface at the right edge on top of it, so the headline stays centered
        // whatever the icon's width.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Locale.ROOT makes the uppercasing independent of the device locale, so for
                // example a Turkish locale does not turn i into a dotted capital I.
                Text(
                    text = headline.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
                    fontSize = FontSizes.headline,
                    fontWeight = FontWeight.Bold,
                    style = getTypography().label
                )
            }
            Surface(modifier = Modifier.clickable { onDismiss() }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Text(
            text = name.uppercase(Locale.ROOT),
            modifier = Modifier.padding(
                start = SpacingTokens.contentPadding,
                top = SpacingTokens.sectionSpacing,
                end = SpacingTokens.contentPadding
            ),
            textAlign = TextAlign.Center,
            style = getTypography().headline
        )
        // The children are layered, not stacked: the header image and the icon box sit at the top
        // center, and the text column is aligned to the bottom and pushed below the icon by its
        // Spacer.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column {
                Image(
                    painter = painterResource(R.drawable.benefit_dialog_header),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(SpacingTokens.imagePadding)
                        .fillMaxWidth()
                        .semantics { hideFromAccessibility() },
                    contentScale = ContentScale.Crop
                )
            }
            // Square with side padding, 103.dp from LevelBenefitDialog, centered at the top by the
            // parent's TopCenter alignment.
            Box(
                modifier = Modifier.size(padding),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.benefit_icon_frame),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = SpacingTokens.sectionSpacing)
                        .fillMaxWidth()
                        .semantics { hideFromAccessibility() },
                    contentScale = ContentScale.Crop
                )
                // With an empty iconLink no request is made and only the empty frame shows.
                if (iconLink.isNotEmpty()) {
                    // The frame has top padding of sectionSpacing, which moves its center down by
                    // half of that, so the offset of sectionSpacing / 2 keeps the 36.dp icon
                    // centered in the visible frame.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(iconLink)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .offset(y = SpacingTokens.sectionSpacing / 2)
                    )
                }
            }
            // Its Spacer is sectionSpacing + padding + iconSpacing tall, for example 103.dp plus
            // the two tokens, which puts the title below the bottom of the icon box plus a gap.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = SpacingTokens.contentPadding)
            ) {
                // Leaves room for the icon that overlaps the top of this column.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(SpacingTokens.sectionSpacing + padding + SpacingTokens.iconSpacing)
                )
                // title and description are passed to HtmlText as HTML rather than shown as plain
                // Text.
                HtmlText(
                    htmlText = title,
                    modifier = Modifier.padding(bottom = SpacingTokens.paragraphSpacing),
                    style = getTypography().body
                )
                HtmlText(
                    htmlText = description,
                    modifier = Modifier.padding(bottom = SpacingTokens.sectionSpacing),
                    style = getTypography().caption
                )
                Text(
                    text = buildAnnotatedString {
                        // The trailing space separates learnMore from the terms text that follows.
                        append("$learnMore ")
                        // With an empty URL the terms text is appended plain and cannot be
                        // clicked; otherwise it is underlined and tagged "tac" with a click
                        // listener.
                        if (tacLinkUrl.isEmpty()) {
                            append(tacLinkText)
                        } else {
                            withLink(
                                LinkAnnotation.Clickable(
                                    tag = "tac",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(textDecoration = TextDecoration.Underline)
                                    ),
                                    linkInteractionListener = { openTacLink(uriHandler, tacLinkUrl) }
                                )
                            ) {
                                append(tacLinkText)
                            }
                        }
                    },
                    style = getTypography().caption.copy(color = ColorPalette.grey)
                )
            }
        }
    }
}

/**
 * Called only from the link listener, and only when tacLinkUrl is not empty, with the handler read
 * in benefitCardContent.
 */
private fun openTacLink(uriHandler: UriHandler, tacLinkUrl: String) {
    uriHandler.openUri(tacLinkUrl)
}
