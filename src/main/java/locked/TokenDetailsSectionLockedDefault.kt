/*
 * Renders a locked token's detail section with the plain TokenCard plus an optional
 * terms-and-conditions overlay. The ui state is mapped to a TokenCardState whose divider colour
 * comes from the token's brand. The card is offset down by a remembered padding. The terms column
 * is drawn after it in the same Box, so it lies above the card.
 */
package locked

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.animation.TokenCard
import app.ui.animation.TokenCardState
import app.ui.theme2.ColorPalette
import app.util2.safeLetCompose
import be.TokenDefaults
import extensions.getBrandColor
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText

/**
 * The outer layout matches the check-in variants. The caller's modifier sizes the Box, and the
 * card's own top padding decides how far down the card starts.
 */
@Composable
fun renderLockedDefault(modifier: Modifier, tokenDetailUiState: TokenDetailUiState, topOffset: Float) {

    // For example, with a section padding of 16.dp and a topOffset of 24f, the card starts 40.dp
    // down. remember has no keys, so this value is fixed at first composition.
    val imageBox: Dp = remember { (TokenDefaults.sectionPadding().value + topOffset).dp }

    // There are no check-ins here. A null brand falls back to ColorPalette.green.
    val state =
        TokenCardState(
            state = tokenDetailUiState.state ?: "",
            stateInformation = tokenDetailUiState.stateInformation,
            header = tokenDetailUiState.header ?: "",
            description = tokenDetailUiState.description ?: "",
            locked = true,
            cardLabel = tokenDetailUiState.label,
            dividerColor = tokenDetailUiState.brand?.getBrandColor() ?: ColorPalette.green,
            cubeImageUrl = tokenDetailUiState.backgroundImageUrl,
        )

    // This uses the plain TokenCard rather than the check-in progress card, and onTap is a no-op
    // lambda. The terms column has no top padding and overlays the box top.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Token Card
        TokenCard(
            modifier = Modifier.padding(top = imageBox),
            state = state,
            onTap = {}
        )
        // TC
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lambda's parameters come in the order the two values are passed, URL then text.
            // TermsAndConditionsState is built with the text first, then the link text, then the
            // URL.
            safeLetCompose(
                tokenDetailUiState.termsAndConditionsUrl,
                tokenDetailUiState.termsAndConditionsText
            ) { tacUrl, tacText ->
                TokenDetailsTermsAndConditionsText(
                    modifier = Modifier,
                    state = TermsAndConditionsState(
                        tacText,
                        tokenDetailUiState.termsAndConditionsUrlText,
                        tacUrl
                    )
                )
            }
        }
    }
}
