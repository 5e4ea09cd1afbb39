/*
 * Builds a check-in result overlay: a dimmed full-screen backdrop with a dialog card holding a
 * title row with a close icon, a sub-message, a logo framed by a square and a hexagon, body text
 * and an optional call-to-action button. CheckInSuccessfully and CheckInError differ only in the
 * local drawable they pass into the shared CheckInOverlay, which renders CheckInOverlayContent and
 * so each private section in top-to-bottom order. All text and the logo come from one
 * CheckInOverlayState. A single onAction callback is wired to every way out: the close icon, back
 * press, a tap outside and the button.
 */
package app.checkin

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.content.CheckInOverlayState
import app.ui.components.SectionSpacer
import app.ui.components.VerticalSpacer
import app.ui.theme2.ColorPalette
import app.ui.theme2.HugoTypography
import buttons.LoyaltyWhiteButton
import coil.compose.AsyncImage
import com.brisadex.brisadex.loyalty.R

/**
 * Shows the overlay with the success drawable, used as the local logo when the state has no
 * logoUrl; the 350dp width is added to the caller's modifier.
 */
@Composable
fun CheckInSuccessfully(
    modifier: Modifier = Modifier,
    state: CheckInOverlayState,
    onAction: () -> Unit = {},
) {
    CheckInOverlay(
        modifier = modifier.width(350.dp),
        state = state,
        onAction = onAction,
        bodyLogoImage = {
            CheckInImage(state, R.drawable.ic_check_in_success)
        },
    )
}

/**
 * Same as CheckInSuccessfully but with the error drawable as the local logo.
 */
@Composable
fun CheckInError(
    modifier: Modifier = Modifier,
    state: CheckInOverlayState,
    onAction: () -> Unit = {},
) {
    CheckInOverlay(
        modifier = modifier.width(350.dp),
        state = state,
        onAction = onAction,
        bodyLogoImage = {
            CheckInImage(state, R.drawable.ic_check_in_error)
        },
    )
}

/**
 * The modifier is applied to the content column inside the card, not to the backdrop Box, so a
 * size set by the caller limits the card while the backdrop always fills the screen; bodyLogoImage
 * is drawn centred on the hexagon.
 */
@Composable
fun CheckInOverlay(
    modifier: Modifier = Modifier,
    state: CheckInOverlayState,
    bodyLogoImage: @Composable () -> Unit,
    onAction: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.glassDeep),
        contentAlignment = Alignment.Center,
    ) {
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Back press and taps outside the card call onAction just as the close icon and button
            // do, so the caller cannot tell which one closed the overlay.
            Dialog(
                onDismissRequest = onAction,
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                ),
            ) {
                Card {
                    CheckInOverlayContent(
                        modifier = modifier,
                        state = state,
                        bodyLogoImage = bodyLogoImage,
                        onAction = onAction,
                    )
                }
            }
        }
    }
}

@Composable
private fun CheckInOverlayContent(
    modifier: Modifier,
    state: CheckInOverlayState,
    bodyLogoImage: @Composable () -> Unit,
    onAction: () -> Unit,
) {
    // The card's 24dp padding is inside the olive background, so the background reaches the card
    // edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.olive)
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            text = state.header,
            onAction = onAction,
        )
        VerticalSpacer()
        HeaderSubMessage(text = state.headerSubMessage)
        VerticalSpacer()
        // A null logoAlt becomes an empty content description on the logo area.
        BodyLogo(
            modifier = Modifier.semantics {
                contentDescription = state.logoAlt ?: ""
            },
            bodyLogoImage = bodyLogoImage,
        )
        SectionSpacer()
        BodyText(text = state.bodyText)
        VerticalSpacer()
        // When there is no call-to-action text the column ends after the spacer below the body
        // text, so the dialog shows no button and can only be closed with the close icon, back
        // press or a tap outside.
        if (state.callToActionText == null) return@Column
        CallToActionButton(
            text = state.callToActionText,
            onClick = onAction,
        )
    }
}

@Composable
private fun Header(
    text: String,
    onAction: () -> Unit,
) {
    // The title is centred across the full width and the close icon is pinned to the end, both
    // inside one Box, so a long title can run under the icon.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = HugoTypography.body
        )
        Image(
            modifier = Modifier
                .height(24.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    // The close icon reports through the same onAction as the dialog's dismiss
                    // handler.
                    onAction()
                },
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
    }
}

@Composable
private fun HeaderSubMessage(
    text: String,
) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        style = HugoTypography.subMessage
    )
}

@Composable
private fun BodyLogo(
    modifier: Modifier,
    bodyLogoImage: @Composable () -> Unit
) {
    // The 139dp box holds two 120dp layers, the square at the bottom and the hexagon at the top,
    // so they overlap by 120 + 120 − 139 = 101dp and the hexagon starts 19dp above the square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(139.dp),
        contentAlignment = Alignment.Center
    )
    {
        BackgroundSquare()
        Hexagon(bodyLogoImage)
    }
}

@Composable
private fun BackgroundSquare() {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The 37dp horizontal padding makes the square narrower than the column so the hexagon
        // stands out on both sides.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(
                    horizontal = 37.dp
                ),
            painter = painterResource(R.drawable.background_square),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
private fun Hexagon(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        // This inner box wraps the hexagon image so the content drawn after it is centred on the
        // hexagon, not on the whole logo area.
        Box(
            modifier = Modifier
                .wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier
                    .height(120.dp),
                painter = painterResource(R.drawable.hexagon),
                contentDescription = null,
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillHeight
            )
            content()
        }
    }
}

@Composable
private fun CheckInImage(
    state: CheckInOverlayState,
    @DrawableRes imageRes: Int? = null,
) {
    // The bundled drawable, drawn 42dp high, is used only when there is no logoUrl and a resource
    // was given; both public overlays pass one, so a null URL always takes this branch there.
    if (state.logoUrl == null && imageRes != null) {
        Image(
            modifier = Modifier.height(42.dp),
            painter = painterResource(imageRes),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth
        )
    } else {
        // Loads the remote logo into a 68 by 38dp area and uses logoAlt as its description; this
        // branch also runs when both the URL and the resource are null.
        AsyncImage(
            modifier = Modifier.height(38.dp).width(68.dp),
            model = state.logoUrl,
            contentDescription = state.logoAlt,
            fallback = imageRes?.let { painterResource(it) },
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
private fun BodyText(
    text: String,
) {
    // The 24dp side padding adds to the column's own 24dp, so the body text sits 48dp in from the
    // card edges.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp,
            ),
        text = text,
        textAlign = TextAlign.Center,
        style = HugoTypography.body
    )
}

@Composable
private fun CallToActionButton(
    text: String,
    onClick: () -> Unit,
) {
    // The button fills the column width and uses the same onAction callback as the close icon.
    LoyaltyWhiteButton(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        onClick = onClick
    )
}
