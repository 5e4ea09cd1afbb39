/*
 * Renders a raffle token's detail screen as a lazy list with three items: a header (replaced by a
 * spacer once a webview step is active), an animated raffle card, and a terms-and-conditions item.
 * The caller-owned currentRaffleStep drives what is shown. A derived pre-webview flag chooses
 * header or spacer and hides the bottom card. The raffle controls appear only while the current
 * step's step value is below RAFFLE_ENTERED's. A local entered flag starts false and is set true
 * by a one-shot LaunchedEffect, so both AnimatedVisibility blocks play their enter animations
 * after the first frame.
 */
package flow.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cardcontent.CardContentBottom
import app.cardcontent.CardContentTop
import be.TokenDefaults
import app.ui.theme2.ColorPalette
import app.util2.safeLetCompose
import extensions.getBrandColor
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.tokendetails.ui.TermsAndConditionsState
import loyalty.tokendetails.ui.TokenDetailsTermsAndConditionsText

private fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Only delegates to writeBooleanState, so both names set the same value with no extra logic.
 */
private fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    writeBooleanState(state, value)
}

/**
 * The when is the return value, so it must cover every FlowStep; adding a step to FlowStep will
 * not compile until it is sorted into pre-webview or not.
 */
private fun isPreWebviewStep(step: MutableState<FlowStep>): Boolean {
    return when(step.value){
        FlowStep.INITIAL,
        FlowStep.RAFFLE_ENTERED -> true
        FlowStep.WEBVIEW_VISIBLE,
        FlowStep.WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING -> false
    }
}

/**
 * The read happens inside the list content builder and the raffle card, so a change to the derived
 * flag re-runs them and swaps the first item.
 */
private fun isLazyListItemVisible(
    state: State<Boolean>
) = state.value
@Composable
fun TokenDetailsSectionRaffle(
    modifier: androidx.compose.ui.Modifier,
    tokenDetailUiState: TokenDetailUiState,
    spacing: Dp,
    onRaffleEntered: () -> Unit,
    navigateBack: () -> Unit,
    currentRaffleStep: MutableState<FlowStep>
){
    // Density and screen height are captured here because the slide-in offset is computed in
    // pixels inside the raffle item.
    val density = LocalDensity.current
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Track whether we are in the "pre-webview" steps (INITIAL or RAFFLE_ENTERED).
    val isPreWebview = remember {
        // derivedStateOf only notifies readers when the Boolean result changes. For example,
        // INITIAL to RAFFLE_ENTERED keeps it true and causes no rebuild, while INITIAL to
        // WEBVIEW_VISIBLE flips it to false.
        derivedStateOf {
            isPreWebviewStep(currentRaffleStep)
        }
    }

    // This must start false. AnimatedVisibility created with visible already true shows its
    // content without running the enter transition.
    val entered = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once per entry into composition, flipping entered to true after
    // the first frame and starting both slide-ins.
    LaunchedEffect(Unit) { updateBooleanState(entered, true) }
    LazyColumn(
        modifier = modifier.fillMaxWidth()
    ) {
        addLazyColumnItems(
            isPreWebview = isPreWebview,
            entered = entered,
            spacing = spacing,
            tokenDetailUiState = tokenDetailUiState,
            density = density,
            screenHeight = screenHeight,
            currentRaffleStep = currentRaffleStep,
            onRaffleEntered = onRaffleEntered,
            navigateBack = navigateBack
        )
    }
}

/**
 * The raffle item and the terms item are always added. Only the first item depends on the
 * pre-webview flag.
 */
private fun LazyListScope.addLazyColumnItems(
    isPreWebview: State<Boolean>,
    entered: MutableState<Boolean>,
    spacing: Dp,
    tokenDetailUiState: TokenDetailUiState,
    density: Density,
    screenHeight: Dp,
    currentRaffleStep: MutableState<FlowStep>,
    onRaffleEntered: () -> Unit,
    navigateBack: () -> Unit,
){
    if (isLazyListItemVisible(isPreWebview)){
        item {
            addHeaderItem(
                entered = entered,
                spacing = spacing,
                tokenDetailUiState = tokenDetailUiState,
            )
        }
    } else {
        // Once a webview step is active, the header is replaced by this spacer so the raffle card
        // keeps a top gap.
        item {
            addSpacerItem(spacing = spacing)
        }
    }
    item {
        addRaffleItem(
            density = density,
            screenHeight = screenHeight,
            entered = entered,
            tokenDetailUiState = tokenDetailUiState,
            currentRaffleStep = currentRaffleStep,
            onRaffleEntered = onRaffleEntered,
            navigateBack = navigateBack,
            isPreWebview = isPreWebview
        )
    }
    item {
        addTacItem(tokenDetailUiState)
    }
}

@Composable
private fun LazyItemScope.addSpacerItem(
    spacing: Dp
){
    // The height matches the top padding that raffleDescriptionContent applies to the header card.
    Spacer(
        modifier = androidx.compose.ui.Modifier.height(
                spacing + TokenDefaults.spacing
        )
    )
}

@Composable
private fun LazyItemScope.addRaffleItem(
    density: Density,
    screenHeight: Dp,
    entered: MutableState<Boolean>,
    tokenDetailUiState: TokenDetailUiState,
    currentRaffleStep: MutableState<FlowStep>,
    isPreWebview: State<Boolean>,
    onRaffleEntered: () -> Unit,
    navigateBack: () -> Unit,
){
    // The card starts one full screen below its place and slides up over 500 ms. For example, 800
    // dp at density 2.5 gives a start offset of 2000 px. The lambda ignores the content's own
    // height. Hiding fades it out over 400 ms.
    AnimatedVisibility(
        visible = readBooleanState(entered),
        enter = slideInVertically(
            animationSpec = tween(500)
        ) { with(density) {
            screenHeight.roundToPx()
        }
                },
        exit = fadeOut(animationSpec = tween(400))
    ) {
        animatedRaffleContent(
            tokenDetailUiState = tokenDetailUiState,
            currentRaffleStep = currentRaffleStep,
            onRaffleEntered = onRaffleEntered,
            navigateBack = navigateBack,
            isPreWebview = isPreWebview,
        )
    }

}


@Composable
private fun AnimatedVisibilityScope.animatedRaffleContent(
    tokenDetailUiState: TokenDetailUiState,
    isPreWebview: State<Boolean>,
    currentRaffleStep: MutableState<FlowStep>,
    onRaffleEntered: () -> Unit,
    navigateBack: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // While a webview step is active, the CardContentBottom card (header / description /
        // state info) should disappear entirely.
        if (isLazyListItemVisible(isPreWebview)) {
            // showButton is false here, so this card only shows text: header, description and
            // state information as label.
            CardContentBottom(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = TokenDefaults.spacing),
                title = tokenDetailUiState.header,
                subtitle = tokenDetailUiState.description,
                showButton = false,
                label = tokenDetailUiState.stateInformation
            )
        }

        Spacer(
            modifier = Modifier.height(TokenDefaults.padding)
        )
        // for Raffle we will display the raffle section here
        if ((currentRaffleStep.value.step) < FlowStep.RAFFLE_ENTERED.step){
            TokenDetailsRaffleContent(
                currentRaffleStep = currentRaffleStep,
                enterText = tokenDetailUiState.raffleEnter.orEmpty(),
                exitText = tokenDetailUiState.raffleExit.orEmpty(),
                raffleUrl = tokenDetailUiState.raffleUrl.orEmpty(),
                onEnterRaffle = remember(currentRaffleStep) {{
                    currentRaffleStep.value = FlowStep.WEBVIEW_VISIBLE
                }},
                onRaffleEntered = onRaffleEntered,
                navigateBack = navigateBack,
                enterTitle = tokenDetailUiState.raffleEnterTitle.orEmpty(),
                enterDescription = tokenDetailUiState.raffleEnterDescription.orEmpty(),
                announcementTitle = tokenDetailUiState.raffleEnterAnnouncementTitle.orEmpty(),
                announcementDescription = tokenDetailUiState.raffleEnterAnnouncementDescription.orEmpty(),
                customerEmail = tokenDetailUiState.customerEmail.orEmpty(),
                customerFirstName = tokenDetailUiState.customerFirstName.orEmpty(),
                customerLastName = tokenDetailUiState.customerLastName.orEmpty()
            )
        }
    }
}


@Composable
private fun LazyItemScope.addTacItem(tokenDetailUiState: TokenDetailUiState){
    // This spacer is emitted even when the terms link is not rendered, so the list always ends
    // with this gap.
    Spacer(
        modifier = Modifier.height(TokenDefaults.padding)
    )
    // The URL and text handed to tacLinkContent come from this call. The link text is read
    // separately from the UI state.
    safeLetCompose(
        tokenDetailUiState.termsAndConditionsUrl,
        tokenDetailUiState.termsAndConditionsText
    ) { tacUrl, tacText ->
        tacLinkContent(
            tokenDetailUiState,
            tacUrl,
            tacText
        )
    }
}

@Composable
private fun tacLinkContent(tokenDetailUiState: TokenDetailUiState, tacUrl: String, tacText: String) {
    // The link text is passed straight from the UI state, while text and url come from the values
    // passed in by addTacItem.
    TokenDetailsTermsAndConditionsText(
        modifier = Modifier,
        state = TermsAndConditionsState(
            text = tacText,
            linkText = tokenDetailUiState.termsAndConditionsUrlText,
            url = tacUrl,
        )
    )
}

@Composable
private fun LazyItemScope.addHeaderItem(
    entered: MutableState<Boolean>,
    spacing: Dp,
    tokenDetailUiState: TokenDetailUiState
){

    Box {
        // The fixed-height spacer sizes the Box; the animated content is laid over it.
        Spacer(
            modifier = Modifier.height(600.dp)
        )
        // With the default offset, the header slides in from half its own height above its
        // position over 500 ms, and fades out over 400 ms when hidden.
        AnimatedVisibility(
            visible = readBooleanState(entered),
            enter = slideInVertically(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(400))
        ) {
            raffleDescriptionContent(spacing, tokenDetailUiState)
        }

    }


}

@Composable
private fun AnimatedVisibilityScope.raffleDescriptionContent(
    spacing: Dp,
    tokenDetailUiState: TokenDetailUiState
) {
    // The top padding equals spacing plus TokenDefaults.spacing, the same sum the spacer item uses
    // when the header is absent.
    val modifier = Modifier.padding(top = spacing + TokenDefaults.spacing)
    // A null state becomes an empty title, while the subtitle stays nullable and is passed on as
    // is.
    val title: String = tokenDetailUiState.state.orEmpty()
    val subtitle: String? = tokenDetailUiState.stateInformation
    // A null brand falls back to ColorPalette.green. A non-null brand uses whatever getBrandColor
    // returns.
    val color = tokenDetailUiState.brand?.getBrandColor() ?: ColorPalette.green
    CardContentTop(
        modifier = modifier,
        false,
        state = title,
        subtitle = subtitle,
        color = color,
    )
}
