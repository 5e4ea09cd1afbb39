/*
 * Renders a locked token's detail section in a waiting variant. It has the same check-in progress
 * card and terms overlay as the plain locked check-in section, but the card is drawn inactive.
 * Data flows one way, from TokenDetailUiState into a TokenCardState and then into the card. The
 * terms-and-conditions text appears above the card only through safeLetCompose.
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
 * The caller's modifier goes only on the outer Box. The card and the terms column build fresh
 * modifiers, so any size or padding the caller sets applies to the whole section.
 */
@Composable
fun renderLockedCheckInsWaiting(
    modifier: Modifier,
    tokenDetailUiState: TokenDetailUiState,
    topOffset: Float
) {

    // This is the top padding for the card: the section padding plus topOffset as dp, so 16.dp and
    // 24f give 40.dp. Because remember has no keys, a later change to topOffset is not picked up
    // while this call stays in composition.
    val imageBox: Dp = remember { (TokenDefaults.sectionPadding().value + topOffset).dp }

    // This uses the same null fallbacks as the plain check-in card. The inactive hexagon (active =
    // false) is the only thing that differs.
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

    // The card shows the inactive hexagon, and onTap is a no-op lambda. The terms column below has
    // no top padding, so it sits at the box top.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Token Card
        TokenCardCheckInProgress(
            modifier = Modifier.padding(top = imageBox),
            state = state,
            active = false,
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
            // Only the URL and the text are handed to safeLetCompose. The link text goes to
            // TermsAndConditionsState directly and is placed between the text and the URL.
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
