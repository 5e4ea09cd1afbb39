/*
 * Renders a locked token's detail section as a check-in progress card with an optional
 * terms-and-conditions block over its top. The ui state is mapped to a TokenCardState and the card
 * is pushed down by a remembered top padding. The terms column is drawn after the card in the same
 * Box, so it sits above the card at the top centre.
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
import app.ui.animation.TokenCardCheckInProgress
import app.ui.animation.TokenCardState
import app.util2.safeLetCompose
import be.TokenDefaults
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText

/**
 * Tapping the card does nothing, and locked is always true here.
 */
@Composable
fun renderLockedCheckIns(modifier: Modifier, tokenDetailUiState: TokenDetailUiState, topOffset: Float) {

    // The padding is the section padding plus topOffset read as dp, so 16.dp and 24f give 40.dp.
    // remember has no keys, so the first value is kept across recompositions.
    val imageBox: Dp = remember { (TokenDefaults.sectionPadding().value + topOffset).dp }

    // A null state, header or description becomes an empty string, and a null checkIns becomes 0.
    // The label, state information and image URL pass through as they are.
    val state =
        TokenCardState(
            state = tokenDetailUiState.state ?: "",
            stateInformation = tokenDetailUiState.stateInformation,
            header = tokenDetailUiState.header ?: "",
            description = tokenDetailUiState.description ?: "",
            locked = true,
            cardLabel = tokenDetailUiState.label,
            cubeImageUrl = tokenDetailUiState.backgroundImageUrl,
            checkIns = tokenDetailUiState.checkIns ?: 0
        )

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Token Card
        TokenCardCheckInProgress(
            modifier = Modifier.padding(top = imageBox),
            state = state,
            onTap = {},
        )
        // TC
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lambda gets the URL and the text in the order they are passed, but
            // TermsAndConditionsState takes the text, then the link text, then the URL. The link
            // text is read straight from the ui state and is not passed through safeLetCompose.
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
