/*
 * Renders an onboarding card: a horizontal pager of title and subtitle pages above a row of
 * buttons, on a white panel with a minimum height. The caller owns the pager state and two boolean
 * states. showDashboardButton swaps the skip/next row for a single dashboard button.
 * onboardingDelayCompleted decides whether skip is shown and whether the dashboard button acts at
 * once. Pressing the dashboard button before the delay completes only sets a remembered flag,
 * which highlights the button and lets an effect open the dashboard as soon as the delay flag
 * turns true.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.content.RewardEntry
import be.animatedBorder
import be.BorderWidthTokens
import be.CornerRadiusTokens
import app.ui.theme2.SpacingTokens
import app.ui.theme2.ColorPalette
import app.ui.theme2.AppTypography

/**
 * Lays out the optional skip button on the left and the next button on the right; both labels are
 * shown uppercased and the callbacks are passed straight through.
 */
@Composable
private fun defaultPageButtons(
    showSkip: Boolean,
    skipButtonText: String,
    nextButtonText: String,
    onSkipClicked: () -> Unit,
    onNextClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        if (showSkip) {
            Button(
                onClick = onSkipClicked,
                modifier = Modifier
                    .heightIn(min = 45.dp),
                shape = RoundedCornerShape(CornerRadiusTokens.Full),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.translucentWhite,
                    contentColor = ColorPalette.black
                )
            ) {
                Text(
                    text = skipButtonText.uppercase(),
                    color = ColorPalette.black,
                    fontWeight = FontWeight.Bold,
                    style = AppTypography.button
                )
            }
        } else {
            // Without a skip button, the weighted spacer takes the free width so the next button
            // stays at the right edge instead of sliding left.
            Spacer(modifier = Modifier.weight(1f))
        }

        Button(
            onClick = onNextClicked,
            modifier = Modifier
                .heightIn(min = 45.dp),
            shape = RoundedCornerShape(CornerRadiusTokens.Full),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.slate,
                contentColor = ColorPalette.white
            )
        ) {
            Text(
                text = nextButtonText.uppercase(),
                style = AppTypography.button
            )
        }
    }
}

/**
 * Draws the full-width dashboard button in one of two styles: highlighted uses the animated brown
 * border over a translucent white fill, otherwise a thick white border on a slate fill.
 */
@Composable
private fun finalPageButton(
    modifier: Modifier = Modifier,
    highlighted: Boolean,
    text: String,
    onClick: () -> Unit
) {
    val buttonModifier = if (highlighted) {
        modifier
            .fillMaxWidth()
            .heightIn(min = 45.dp)
            .animatedBorder(
                color = ColorPalette.brown,
                stroke = SolidColor(ColorPalette.brown),
                cornerRadius = CornerRadiusTokens.Full
            )
    } else {
        modifier
            .fillMaxWidth()
            .heightIn(min = 45.dp)
            .border(BorderWidthTokens.Thick, ColorPalette.white, RoundedCornerShape(CornerRadiusTokens.Full))
    }
    Button(
        onClick = { onClick() },
        modifier = buttonModifier,
        shape = RoundedCornerShape(CornerRadiusTokens.Full),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (highlighted) ColorPalette.translucentWhite else ColorPalette.slate,
            contentColor = if (highlighted) ColorPalette.brown else ColorPalette.white
        )
    ) {
        // The explicit text color overrides the button's contentColor, so highlighted text is
        // slate rather than brown.
        Text(
            text = text.uppercase(),
            color = if (highlighted) ColorPalette.slate else ColorPalette.white,
            fontWeight = FontWeight.Bold,
            style = AppTypography.button
        )
    }
}

/**
 * Creates the pending-dashboard flag unset, so the dashboard button starts unhighlighted.
 */
private fun newSkipState(): MutableState<Boolean> = mutableStateOf(false)

private fun readFlag(flag: MutableState<Boolean>): Boolean = flag.value

private fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Performs the same read as readFlag; the delay effect uses it to check for a pending press.
 */
private fun isFlagSet(flag: MutableState<Boolean>): Boolean = readFlag(flag)

@Composable
fun onboardingCard(
    modifier: Modifier,
    pagerState: PagerState,
    pages: List<RewardEntry>,
    skipButtonText: String,
    nextButtonText: String,
    dashboardButtonText: String,
    onboardingDelayCompleted: State<Boolean>,
    showDashboardButton: State<Boolean>,
    onSkipClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onDashboardClicked: () -> Unit
) {
    // rememberSaveable keeps the flag across recompositions, so a press made before the delay ends
    // is still pending when the delay completes.
    val skipFlag = rememberSaveable { newSkipState() }
    // Handles the dashboard button: after the delay it navigates right away, before it only
    // records the press. Example: a press while the delay is false sets the flag, the button
    // recomposes highlighted, and the effect below navigates once the delay turns true.
    fun handleNextClick() {
        if (onboardingDelayCompleted.value) {
            onDashboardClicked()
        } else {
            writeFlag(skipFlag, true)
        }
    }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Opens the dashboard once the delay is over if the button was already pressed
        LaunchedEffect(onboardingDelayCompleted.value) {
            // The effect restarts on each change of the delay value, so it checks both conditions;
            // a false delay or an unset flag does nothing.
            if (onboardingDelayCompleted.value && isFlagSet(skipFlag)) {
                onDashboardClicked()
            }
        }
        Column(
            modifier = Modifier
                .background(ColorPalette.white)
                .padding(
                    start = SpacingTokens.Medium,
                    top = SpacingTokens.Medium,
                    end = SpacingTokens.Medium,
                    bottom = SpacingTokens.Large
                )
                .navigationBarsPadding()
                .heightIn(min = 300.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                // Receives the current page and pages.size as the page count.
                PageIndicator(
                    Modifier.padding(top = SpacingTokens.Large, bottom = SpacingTokens.Medium),
                    pagerState.currentPage,
                    pages.size
                )
                // Horizontal pager displaying welcome/info pages
                HorizontalPager(
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    val entry = pages[page]
                    // Each page reads its entry by pager index, so pagerState's page count must
                    // not exceed pages.size; focusable lets the page content take focus.
                    Column(
                        modifier = Modifier.focusable()
                    ) {
                        // A null title or subtitle renders as empty text; only the title is
                        // uppercased.
                        Text(
                            text = entry.title?.uppercase() ?: "",
                            modifier = Modifier.padding(bottom = SpacingTokens.Medium),
                            color = ColorPalette.slate,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        Text(
                            text = entry.subtitle ?: "",
                            modifier = Modifier.padding(bottom = SpacingTokens.Small),
                            color = ColorPalette.slate,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            // showDashboardButton chooses which button set is shown, and the dashboard button's
            // highlight follows the pending-press flag.
            if (showDashboardButton.value) {
                finalPageButton(
                    highlighted = readFlag(skipFlag),
                    text = dashboardButtonText,
                    onClick = ::handleNextClick
                )
            } else {
                // The skip button appears only once the delay has completed; until then only next
                // is shown, kept at the right by the spacer.
                defaultPageButtons(
                    showSkip = onboardingDelayCompleted.value,
                    skipButtonText = skipButtonText,
                    nextButtonText = nextButtonText,
                    onSkipClicked = onSkipClicked,
                    onNextClicked = onNextClicked
                )
            }
        }
    }
}
