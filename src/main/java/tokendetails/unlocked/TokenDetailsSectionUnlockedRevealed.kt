/*
 * Builds the revealed view for an unlocked token, made of a title card that slides down into place
 * and a body card with a redeem button that slides up, followed by an optional terms and
 * conditions link. One remembered flag, `revealed`, drives both AnimatedVisibility blocks, so the
 * two cards animate together. The private helpers take the same TokenDetailUiState and map its
 * fields onto CardContentTop, CardContentBottom and TokenDetailsTermsAndConditionsText. The redeem
 * callback and the enabled flag pass straight through to the body card's button.
 */
package tokendetails.unlocked

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText
import app.cardcontent.CardContentBottom
import app.cardcontent.CardContentTop
import app.util2.safeLetCompose
import app.ui.theme2.ColorPalette
import extensions.getBrandColor
import be.TokenDefaults

@Composable
fun TokenDetailsSectionUnlockedRevealed(
    modifier: Modifier,
    tokenDetailUiState: TokenDetailUiState,
    topOffset: Float,
    enabled: Boolean,
    redeemToken: () -> Unit
) {
    // This must start false, because AnimatedVisibility plays its enter transition only when
    // visible changes; starting true would show both cards at once with no slide.
    var revealed by remember { mutableStateOf(false) }

    // Starts the reveal animation once the section enters the composition.
    LaunchedEffect(Unit) {
        revealed = true
    }

    Box(
        modifier = modifier
    ) {

        // The title enters from 500 px above its final place over 500 ms; the offset is fixed and
        // does not depend on the content's measured height.
        AnimatedVisibility(
            visible = revealed,
            enter = slideInVertically(
                animationSpec = tween(500, delayMillis = 0),
                initialOffsetY = { offset -> -500 }
            ),
            exit = slideOutVertically(
                animationSpec = tween(500, delayMillis = 0, easing = LinearEasing),
                targetOffsetY = { offset -> -500 }
            )
        ) {
            TitleSection(
                topOffset,
                tokenDetailUiState
            )
        }

        // The column fills the Box, so Arrangement.Top starts the body card at the Box's top edge,
        // in the same space the title card occupies.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .align(
                    alignment = Alignment.BottomCenter,
                )
        ) {
            // The body card enters from 1000 px below, twice the title's distance in the same 500
            // ms, so it moves at twice the speed.
            AnimatedVisibility(
                visible = revealed,
                enter = slideInVertically(
                    animationSpec = tween(500, delayMillis = 0),
                    initialOffsetY = { offset -> 1000 }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(500, delayMillis = 0, easing = LinearEasing),
                    targetOffsetY = { offset -> 1000 }
                )
            ) {
                ExpandedSection(
                    tokenDetailUiState,
                    enabled,
                    redeemToken
                )
            }

            Spacer(
                Modifier.height(TokenDefaults.sectionSpacing)
            )

            // The block receives both values as non-null Strings, as TacLink requires, while the
            // link text from termsAndConditionsUrlText is passed on without any check.
            safeLetCompose(tokenDetailUiState.termsAndConditionsUrl, tokenDetailUiState.termsAndConditionsText) { tacUrl, tacText ->
                TacLink(tokenDetailUiState, tacUrl, tacText)
            }
        }
    }
}

/**
 * The button text reuses stateInformation, the same field the title card shows as its subtitle.
 */
@Composable
private fun ExpandedSection(
    tokenDetailUiState: TokenDetailUiState,
    enabled: Boolean,
    redeemToken: () -> Unit
) {
    // The button is always shown. The caller's enabled value decides whether it can be pressed.
    CardContentBottom(
        modifier = Modifier.fillMaxWidth(),
        title = tokenDetailUiState.header,
        subtitle = tokenDetailUiState.description,
        label = null,
        showButton = true,
        buttonEnabled = enabled,
        buttonText = tokenDetailUiState.stateInformation,
        onButtonClick = { redeemToken() }
    )
}

@Composable
private fun TacLink(
    tokenDetailUiState: TokenDetailUiState,
    tacUrl: String,
    tacText: String
) {
    TokenDetailsTermsAndConditionsText(
        modifier = Modifier,
        state = TermsAndConditionsState(
            text = tacText,
            linkText = tokenDetailUiState.termsAndConditionsUrlText,
            url = tacUrl
        )
    )

}

@Composable
private fun TitleSection(
    topOffset: Float,
    tokenDetailUiState: TokenDetailUiState
) {
    // The top padding adds the caller's offset to the section offset in dp, so topOffset 40f with
    // a sectionOffset of 16.dp gives 56.dp. A null state shows as empty text, and a null brand
    // falls back to ColorPalette.green.
    CardContentTop(
        modifier = Modifier.padding(
            top = (topOffset + TokenDefaults.sectionOffset.value).dp
        ),
        showImage = false,
        state = tokenDetailUiState.state ?: "",
        subtitle = tokenDetailUiState.stateInformation,
        color = tokenDetailUiState.brand?.getBrandColor() ?: ColorPalette.green
    )
}
