/*
 * Shows the detail view of one loyalty token and picks which section composable to draw from the
 * reward state in the view model's UI state. State flows one way from the view model's flow into a
 * when over RewardState. Section callbacks write back into remembered local values for the reveal
 * image's offset, size and visibility, or call view-model actions. On entry the screen sets up the
 * shared top bar. The system back gesture and the top-bar navigation click both go through
 * handleTokenClick, which reads the current FlowStep to close a web view, finish a raffle entry or
 * leave the screen.
 */
package loyalty.dashboard.tokens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loyalty.tokendetails.ui.TokenDetailsBackgroundImage
import loyalty.tokendetails.ui.TokenDetailsCubeRevelationImage
import tokendetails.TokenDetailsSectionPast
import tokendetails.unlocked.TokenDetailsSectionUnlockedUnrevealed
import tokendetails.unlocked.TokenDetailsSectionUnlockedUnrevealedCheckInProgress
import tokendetails.unlocked.TokenDetailsSectionUnlockedRevealed
import tokendetails.unlocked.cubeTopOffset
import flow.steps.FlowStep
import flow.steps.TokenDetailsSectionVoucher
import flow.steps.TokenDetailsSectionClaimedNone
import flow.steps.TokenDetailsSectionRaffle
import app.content.RewardState
import app.loyalty.topbar.MainTopBarViewModel
import app.loyalty.ui.BaseScreen
import dimens.Dimens
import app.ui.theme2.ColorPalette
import ui.images.ImagePreloader
import locked.renderLockedCheckIns
import locked.renderLockedCheckInsWaiting
import locked.renderLockedDefault
import loyalty.dashboard.tokens.TokenDetailUiState
import loyalty.dashboard.tokens.TokenDetailViewModel

/**
 * The modifier parameter is passed down to each section, while the Scaffold starts from a fresh
 * Modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TokenDetailsScreen(
    modifier: Modifier,
    topbar: MainTopBarViewModel,
    navigateBackToDashboard: () -> Unit,
) {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so recompositions and
    // configuration changes reuse it; the factory is used only when the instance is first created.
    val tokenDetailViewModel = viewModel<TokenDetailViewModel>(
        factory = TokenDetailViewModel.factory
    )
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // when branches below.
    val uiState by tokenDetailViewModel.uiState.collectAsStateWithLifecycle()
    val error by tokenDetailViewModel.loading.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Width sets the reveal image size; height, on the next line, sizes the AnimatedVisibility
    // container.
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp
    // The app bar state is remembered, so its heightOffset persists across recompositions; this
    // behavior is handed to the top bar and drives the Scaffold's nested scroll.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val scrollState = rememberScrollState()
    // remember has no keys, so the top bar's top padding is read once on first composition and
    // later padding changes are ignored; sections get either this Dp or its float value.
    val titleToken = remember { topbar.contentPadding.value.calculateTopPadding() }
    // Reveal image offset in pixels; Offset.Zero means not yet computed, which the token-state
    // effect checks.
    var dialogBodyPaddingTop by remember { mutableStateOf(Offset.Zero) }
    // Reveal image size in pixels; Size.Zero means not yet computed.
    var activityResultRegistryWrapper by remember { mutableStateOf(Size.Zero) }
    // Visibility flag for the reveal image, written by both effects, by the unrevealed sections
    // and by nothing else.
    var dialogActionButton by remember { mutableStateOf(false) }

    // Null when there is no revelation URL, and then the animated block draws nothing even when it
    // is visible.
    val pastTokenImage = uiState.revelationAnimationUrl?.let { ImagePreloader.load(it) }
    // Keyless remember: the starting step is chosen only from the first uiState seen, so true
    // gives RAFFLE_ENTERED, and false or null gives INITIAL; later changes come from the raffle
    // section and handleTokenClick.
    val showPrivacy = remember {
        mutableStateOf(
            when (uiState.raffleAlreadyEntered) {
                true -> FlowStep.RAFFLE_ENTERED
                else -> FlowStep.INITIAL
            }
        )
    }

    // Coroutines launched here are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Re-runs on every tokenState change; e.g. titleToken 64dp, defaultPadding 16dp and
    // cubeTopOffset 20dp at density 2 give a y offset of 80dp×2 + 40 = 200px.
    LaunchedEffect(uiState.tokenState) {
        // The reveal image position and size are computed only while one of them is still unset
        if (dialogBodyPaddingTop != Offset.Zero && activityResultRegistryWrapper != Size.Zero) {
            // This early return also skips the visibility update, so the flag keeps whatever value
            // was last written elsewhere.
            return@LaunchedEffect
        }
        val currentState = uiState.tokenState
        if (currentState == RewardState.UNLOCKED_REVEALED ||
            currentState == RewardState.CLAIMED_VOUCHER ||
            currentState == RewardState.CLAIMED_RAFFLE ||
            currentState == RewardState.CLAIMED_NONE
        ) {
            val offset = with(density) {
                (titleToken + Dimens.defaultPadding).toPx() + cubeTopOffset.toPx()
            }
            dialogBodyPaddingTop = Offset(0f, offset)
            activityResultRegistryWrapper = with(density) {
                // A square a quarter of the screen width wide: 360dp gives 90dp, or 270px at
                // density 3.
                Size((screenWidth / 4).toPx(), (screenWidth / 4).toPx())
            }
            dialogActionButton = true
        } else {
            dialogActionButton = false
        }
    }

    // Also runs once on entry; both effects write the same flag, so whichever runs last decides
    // it.
    LaunchedEffect(showPrivacy.value) {
        dialogActionButton = when (showPrivacy.value) {
            FlowStep.WEBVIEW_VISIBLE, FlowStep.WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING -> false
            else -> true
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. The click lambda
    // captures this composition's state and scope.
    LaunchedEffect(Unit) {
        topbar.onNavigationClick.value = {
            handleTokenClick(
                showPrivacy,
                tokenDetailViewModel,
                navigateBackToDashboard,
                scope,
                scrollState,
                topbar
            )
        }
        topbar.actions.value = null
        topbar.containerColor.value = ColorPalette.overlay
        topbar.contentColor.value = ColorPalette.black
        topbar.scrollBehavior = scrollBehavior
    }

    // A null text leaves the previous title in place.
    LaunchedEffect(uiState.topBarNavigateBackText) {
        uiState.topBarNavigateBackText?.let {
            topbar.title.value = it
        }
    }

    // Enabled by default, so system back always follows the same rules as the top-bar click.
    BackHandler {
        handleTokenClick(
            showPrivacy,
            tokenDetailViewModel,
            navigateBackToDashboard,
            scope,
            scrollState,
            topbar
        )
    }

    BaseScreen(
       viewModel = tokenDetailViewModel
    ) {
        Scaffold(
            modifier = Modifier.then(
                topbar.scrollBehavior?.let { Modifier.nestedScroll(it.nestedScrollConnection) } ?: Modifier
            )
        ) { paddingValues ->
            if (uiState.loading) {
                // no-op
            } else if (uiState.error) {
                // no-op
            } else {
                // Expired states get no background image, and other states draw one only when a
                // URL is present.
                when (uiState.tokenState) {
                    RewardState.EXPIRED_CLAIMED, RewardState.EXPIRED_UNLOCKED -> Unit
                    else -> uiState.backgroundImageUrl?.let {
                        TokenDetailsBackgroundImage(Modifier, it)
                    }
                }
                // Padding is applied in order: Scaffold insets, horizontal screen padding, bottom
                // screen padding, then navigation-bar insets.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = Dimens.screenPadding)
                        .padding(bottom = Dimens.screenPadding)
                        .navigationBarsPadding()
                        .focusable()
                ) {
                    // Fades in over 400 ms but has no exit transition, so the image vanishes at
                    // once when the flag turns false.
                    AnimatedVisibility(
                        visible = dialogActionButton,
                        modifier = Modifier.height(screenHeight).fillMaxWidth(),
                        enter = fadeIn(
                            animationSpec = tween(durationMillis = 400)
                        ),
                        exit = ExitTransition.None,
                    ) {
                        pastTokenImage?.let {
                            // The pixel size is converted to dp and passed as a DpOffset, with
                            // width as x and height as y.
                            TokenDetailsCubeRevelationImage(
                                Modifier,
                                with(density) { DpOffset(activityResultRegistryWrapper.width.toDp(), activityResultRegistryWrapper.height.toDp()) },
                                dialogBodyPaddingTop,
                                it
                            )
                        }
                    }
                    Box(modifier = Modifier.fillMaxSize()) {
                        when (uiState.tokenState) {
                            // Both expired states render the same past section, which takes the Dp
                            // value rather than its float.
                            RewardState.EXPIRED_CLAIMED -> {
                                TokenDetailsSectionPast(modifier, uiState, titleToken, navigateBackToDashboard)
                            }
                            RewardState.EXPIRED_UNLOCKED -> {
                                TokenDetailsSectionPast(modifier, uiState, titleToken, navigateBackToDashboard)
                            }
                            RewardState.LOCKED_DEFAULT -> {
                                // Locked sections take the top padding as a plain float of dp.
                                renderLockedDefault(modifier, uiState, titleToken.value)
                            }
                            RewardState.LOCKED_STORE_CHECKINS -> {
                                renderLockedCheckIns(modifier, uiState, titleToken.value)
                            }
                            RewardState.LOCKED_STORE_CHECKINS_WAITING -> {
                                renderLockedCheckInsWaiting(modifier, uiState, titleToken.value)
                            }
                            RewardState.UNLOCKED_UNREVEALED_DEFAULT -> {
                                // The unrevealed sections supply the image visibility, offset and
                                // size through these setters instead of the token-state effect.
                                TokenDetailsSectionUnlockedUnrevealed(
                                    modifier,
                                    uiState,
                                    titleToken.value,
                                    { tokenDetailViewModel.markTokenSeen() },
                                    { dialogActionButton = it },
                                    { dialogBodyPaddingTop = it },
                                    { activityResultRegistryWrapper = it }
                                )
                            }
                            RewardState.UNLOCKED_UNREVEALED_STORE_CHECKINS -> {
                                TokenDetailsSectionUnlockedUnrevealedCheckInProgress(
                                    modifier,
                                    uiState,
                                    titleToken.value,
                                    { tokenDetailViewModel.markTokenSeen() },
                                    { dialogActionButton = it },
                                    { dialogBodyPaddingTop = it },
                                    { activityResultRegistryWrapper = it },
                                    uiState.checkIns ?: 0
                                )
                            }
                            RewardState.UNLOCKED_REVEALED -> {
                                // The trailing lambda claims the raffle through the view model.
                                TokenDetailsSectionUnlockedRevealed(
                                    modifier, uiState, titleToken.value, error
                                ) { tokenDetailViewModel.claimRaffle() }
                            }
                            RewardState.CLAIMED_VOUCHER -> {
                                TokenDetailsSectionVoucher.TokenDetailsSectionVoucher(modifier, uiState, titleToken.value)
                            }
                            RewardState.CLAIMED_RAFFLE -> {
                                // This section is inset twice horizontally, once by the Box and
                                // once here, and receives the shared flow step so it can change
                                // it.
                                TokenDetailsSectionRaffle(
                                    modifier.padding(horizontal = Dimens.screenPadding),
                                    uiState,
                                    titleToken,
                                    { tokenDetailViewModel.addFavoriteToken() },
                                    navigateBackToDashboard,
                                    showPrivacy
                                )
                            }
                            RewardState.CLAIMED_NONE -> {
                                TokenDetailsSectionClaimedNone(modifier, uiState, titleToken.value)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}

/**
 * Back and top-bar click rules. From WEBVIEW_VISIBLE, return to INITIAL. From the pending-raffle
 * web view, add the token to the favorite tokens, mark the raffle entered and scroll to the top. From any other step,
 * leave the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun handleTokenClick(
    showPrivacy: MutableState<FlowStep> ,
    tokenDetailViewModel: TokenDetailViewModel ,
    navigateBackToDashboard: () -> Unit ,
    scope: CoroutineScope ,
    scrollState: ScrollState ,
    topbar: MainTopBarViewModel,
) {
    // Closing the plain web view keeps the user on the screen, and the flow-step effect then shows
    // the image again.
    if (showPrivacy.value == FlowStep.WEBVIEW_VISIBLE) {
        showPrivacy.value = FlowStep.INITIAL
    } else if (showPrivacy.value == FlowStep.WEBVIEW_VISIBLE_RAFFLE_ENTERED_PENDING) {
        // The token is added to the favorite tokens before the step switches to RAFFLE_ENTERED.
        tokenDetailViewModel.addFavoriteToken()
        showPrivacy.value = FlowStep.RAFFLE_ENTERED
        // scrollTo suspends, so it runs in the screen's scope; after it finishes the scroll value
        // is 0, which resets the app bar's heightOffset to 0f.
        scope.launch {
            scrollState.scrollTo(0)
            topbar.scrollBehavior?.state?.heightOffset = scrollState.value.toFloat()
        }
    } else {
        // Reached from INITIAL, RAFFLE_ENTERED and every other step not matched above.
        navigateBackToDashboard()
    }

}
