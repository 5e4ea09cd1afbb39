/*
 * Renders the raffle part of a token details screen: an enter button, an embedded raffle web page
 * and a bordered block of entry and announcement text. The caller owns a shared
 * MutableState<FlowStep> that both this composable and the web view callbacks write, so the
 * current step outlives recomposition and decides which parts are shown. The step moves from
 * INITIAL to WEBVIEW_VISIBLE when the button is tapped, then to the pending step and finally to
 * RAFFLE_ENTERED as the web page reports progress.
 */
package flow.steps

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import buttons.LoyaltyWhiteButton
import be.BorderWidthTokens
import be.CornerRadiusTokens
import be.TokenDefaults
import androidx.compose.material3.Text
import app.ui.theme2.ColorPalette
import app.ui.theme.appTypography
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import raffle.ui.RaffleWebView
import androidx.compose.foundation.layout.Spacer

@Composable
internal fun TokenDetailsRaffleContent(
    modifier: Modifier = Modifier,
    currentRaffleStep: MutableState<FlowStep>,
    enterText: String,
    exitText: String,
    raffleUrl: String,
    onEnterRaffle: () -> Unit,
    onRaffleEntered: () -> Unit,
    navigateBack: () -> Unit,
    enterTitle: String,
    enterDescription: String,
    announcementTitle: String,
    announcementDescription: String,
    customerEmail: String,
    customerFirstName: String,
    customerLastName: String
) {
    // derivedStateOf reduces the four steps to one boolean, so readers recompose only when
    // visibility actually flips; moving from WEBVIEW_VISIBLE to the pending step keeps it true and
    // triggers nothing. The when is used as a value without else, so any new FlowStep value needs
    // a branch here or the code will not compile.
    val webViewVisible by remember {
        derivedStateOf {
            when (currentRaffleStep.value) {
                FlowStep.INITIAL, FlowStep.RAFFLE_ENTERED -> false
                FlowStep.WEBVIEW_VISIBLE, FlowStep.WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING -> true
            }
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button exists only in INITIAL, so after a tap the step changes and it vanishes,
        // which keeps onEnterRaffle from firing twice.
        if (currentRaffleStep.value == FlowStep.INITIAL) {
            // onEnterRaffle runs before the step becomes WEBVIEW_VISIBLE, so the web view replaces
            // the button in the same recomposition.
            LoyaltyWhiteButton(
                modifier = Modifier
                    .heightIn(min = Dp(46f))
                    .fillMaxWidth(),
                text = enterText,
                onClick = {
                    onEnterRaffle()
                    currentRaffleStep.value = FlowStep.WEBVIEW_VISIBLE
                }
            )
        }
        if (webViewVisible) {
            // The web view stays shown through the pending step. onRaffleEntered sets
            // RAFFLE_ENTERED before calling the caller's callback, which hides the web view and
            // does not bring the button back.
            RaffleWebView(
                modifier = Modifier.fillMaxWidth(),
                url = raffleUrl,
                customerEmail = customerEmail,
                customerFirstName = customerFirstName,
                customerLastName = customerLastName,
                backToDashboardText = exitText,
                onRaffleEnteredPending = {
                    currentRaffleStep.value = FlowStep.WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING
                },
                onRaffleEntered = {
                    currentRaffleStep.value = FlowStep.RAFFLE_ENTERED
                    onRaffleEntered()
                },
                navigateBack = navigateBack
            )
        }
        // RAFFLE INFO SECTION
        Spacer(
            modifier = Modifier.height(TokenDefaults.sectionGap)
        )

        // The info block is drawn at every step, framed by a thin navy border with medium rounded
        // corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    BorderStroke(BorderWidthTokens.thin, ColorPalette.navy),
                    RoundedCornerShape(CornerRadiusTokens.medium)
                )
        ) {
            Column(
                modifier = Modifier.padding(horizontal = TokenDefaults.horizontalPadding, vertical = TokenDefaults.verticalPadding),
            ) {
                // Titles are upper-cased at display time, so "Raffle rules" appears as "RAFFLE
                // RULES"; callers pass normal case.
                Text(
                    text = enterTitle.uppercase(),
                    textAlign = TextAlign.Center,
                    style = appTypography.headline
                )

                Spacer(
                    modifier = Modifier.height(TokenDefaults.dividerPadding)
                )

                Text(
                    text = enterDescription,
                    color = ColorPalette.textSecondary,
                    style = appTypography.body
                )

                // This verticalPadding gap separates the entry pair from the announcement pair,
                // while dividerPadding separates each title from its own description.
                Spacer(
                    modifier = Modifier.height(TokenDefaults.verticalPadding)
                )

                Text(
                    text = announcementTitle.uppercase(),
                    textAlign = TextAlign.Center,
                    style = appTypography.headline
                )

                Spacer(
                    modifier = Modifier.height(TokenDefaults.dividerPadding)
                )

                Text(
                    text = announcementDescription,
                    color = ColorPalette.textSecondary,
                    style = appTypography.body
                )
            }
        }
    }
}
