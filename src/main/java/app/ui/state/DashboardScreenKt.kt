/*
 * Builds the loyalty dashboard in Compose from eleven view-model flows. On error a section draws
 * nothing; while loading, several sections show a skeleton. Local MutableStates switch between
 * three modes: the normal dashboard, an expanded level-benefits view entered through isExpanded,
 * and a member ID overlay driven by the three-valued selectedDetail. LaunchedEffects keyed on
 * these states do the side work: they animate the top bar space to zero and back, delay overlay
 * cleanup until its fade ends, copy the upgrade-dialog flag into the sheet and banner flags, and
 * keep two pagers on the selected brand and level. Each composition also writes the shared
 * MainTopBarViewModel's title, colors, actions and callbacks for the current mode.
 */
package app.ui.state

import app.player.levelvideo.WelcomeSection
import app.player.levelvideo.WelcomeSkeleton
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.loyalty.levelupgrade.LevelUpgradeDialog
import app.content.Brand
import app.content.TokenCollection
import com.brisadex.brisadex.loyalty.R
import app.ui.components.SectionTitle
import dimens.Dimens
import extensions.blurCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dashboard.levelprogress.LevelProgressSection
import app.dashboard.levelprogress.LevelProgressSkeleton
import tokenslist.TokensList
import tokenslist.TokensListSkeleton
import app.ui.animation.PastTokensList
import faq.FaqSection
import tabSelector.levelTabSelector
import meltenix.MelteNix
import app.talretor.TalreTorSection
import app.talretor.TalreTorSkeleton
import ui.loyalty.benefits.LevelBenefitsComponent
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.FastOutSlowInEasing
import app.loyalty.ui.BaseScreen
import buttons.BackToTopButton
import app.loyalty.benefits.GeneralBenefitsComponent
import app.loyalty.benefits.GeneralBenefitsComponentSkeleton
import theme.AppColors
import app.loyalty.memberid.MemberIDDialog
import app.loyalty.topbar.TopBarActionButton
import app.loyalty.topbar.MainTopBarViewModel
import androidx.compose.foundation.layout.navigationBarsPadding

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    modifier: Modifier = Modifier,
    viewModel: LoyaltyViewModel,
    topbar: MainTopBarViewModel,
    onBack: () -> Unit = {},
    navigateToDevOptions: () -> Unit,
    navigateToTokenDetails: (String) -> Unit,
) {
    // Each flow is collected with collectAsStateWithLifecycle, which by default gathers values
    // only while the lifecycle is at least STARTED. Every new value recomposes the parts of this
    // function that read it.
    val uiState by viewModel.getHeaderFlow().collectAsStateWithLifecycle()
    val welcomeState by viewModel.getWelcomeFlow().collectAsStateWithLifecycle()
    val levelUnlockedState by viewModel.getLevelFlow().collectAsStateWithLifecycle()
    val loyaltyTierState by viewModel.getProgressFlow().collectAsStateWithLifecycle()
    val levelTabsState by viewModel.getLevelTabsCarouselFlow().collectAsStateWithLifecycle()
    val talreTorState by viewModel.getTalreTorFlow().collectAsStateWithLifecycle()
    val tokensState by viewModel.getTokensFlow().collectAsStateWithLifecycle()
    val memberIdState by viewModel.getMemberIdFlow().collectAsStateWithLifecycle()
    val faqState by viewModel.getFaqFlow().collectAsStateWithLifecycle()
    val generalBenefitsState by viewModel.getGeneralBenefitsFlow().collectAsStateWithLifecycle()
    val levelBenefitsState by viewModel.getLevelBenefitsFlow().collectAsStateWithLifecycle()
    // This scope is tied to this composition, so coroutines started from click handlers, as in
    // scrollToTop, are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val scrollState = rememberScrollState()
    // The pinned behavior is kept here and handed to the top bar only in the normal dashboard
    // mode; the expanded mode installs a separate one.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // derivedStateOf makes readers recompose only when the flag flips between top and not-top, not
    // on every scrolled pixel. For example, scrolling from 0 to 40 flips it once, and scrolling on
    // to 300 does not flip it again.
    val showScrollToTop by remember { derivedStateOf { scrollState.value != 0 } }

    // showBirthdaySheet is passed as a MutableState to the progress and benefit sections, which
    // may write it. The effect at 181 copies it into showBottomSheet and the top bar banner.
    val showBirthdaySheet = remember { mutableStateOf(false) }
    // When true, the Scaffold content below is blurred (see 310). It is set by the birthday-sheet
    // effect and by the member ID overlay effect.
    val showBottomSheet = remember { mutableStateOf(false) }
    // showReceipt is handed to WelcomeSection. It is also read by the isExpanded effect to decide
    // whether to scroll to the top and whether to restore the top bar height.
    val showReceipt = remember { mutableStateOf(false) }
    // isExpanded switches the whole column between the dashboard sections and the level tabs,
    // level benefits pager and FAQ. Back presses and the top bar close action reset it.
    val isExpanded = remember { mutableStateOf(false) }
    // The three values are null (overlay never opened, so the effect at 162 does nothing), true
    // (overlay shown) and false (overlay closing). A false value starts the delayed cleanup.
    var selectedDetail by remember { mutableStateOf<Boolean?>(null) }
    // showLoyaltyDetails is passed into MemberIDDialog. The overlay's top bar navigation sets it
    // to true, and the close path at 172 resets it to false.
    val showLoyaltyDetails = remember { mutableStateOf(false) }

    // Seeded with the top bar's top padding as a dp value, again when that padding changes (the
    // bar shows only once the dashboard composes). It drives the top padding of the overlay and of
    // the content Column.
    var topBarHeight by remember(topbar.contentPadding.value.calculateTopPadding()) { mutableFloatStateOf(topbar.contentPadding.value.calculateTopPadding().value) }
    // The Animatable is created once, with the first seeded height. Later re-seeding of
    // topBarHeight does not move it; only animateTo calls in the isExpanded effect do.
    val topBarHeightAnimatable = remember { Animatable(topBarHeight) }

    // Start the brand pager on the current brand.
    val initialPage = when (viewModel.getSelectedBrand().value) {
        Brand.HUGO -> 1
        else -> 0
    }
    // Because the when at 188 covers Brand without an else branch, Brand has exactly two
    // constants, so this pager always has two pages.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { Brand.entries.size })
    // The slot selector counts levels from 1 and pager pages count from 0, and values below 1 are
    // clamped first. For example, slot 3 gives page 2, and slot 0 or 1 gives page 0.
    val initialCardsPage = maxOf(viewModel.getSlotSelector().intValue, 1) - 1
    val cardsPagerState = rememberPagerState(
        initialPage = initialCardsPage,
        pageCount = { 4 })

    // Collapse or restore the top bar space when the expanded view toggles
    LaunchedEffect(isExpanded.value) {
        if (isExpanded.value) {
            launch {
                // The animation callback copies each frame's value into topBarHeight. That value
                // pads both the member ID overlay and the content Column, so the content slides up
                // as the bar space shrinks to 0.
                topBarHeightAnimatable.animateTo(0f) { topBarHeight = value }
                if (!showReceipt.value) {
                    scrollState.animateScrollTo(0)
                }
                // Focus is requested only after the top bar animation. By then the expanded
                // level tabs, which carry focusRequester, have been composed. Requesting focus on
                // a FocusRequester with no attached node throws.
                focusRequester.requestFocus()
            }
        } else {
            launch {
                if (showReceipt.value) {
                    // The target is read from the top bar's current padding, not from the
                    // remembered seed, so a padding change made while the view was expanded is
                    // respected.
                    topBarHeightAnimatable.animateTo(topbar.contentPadding.value.calculateTopPadding().value) {
                        topBarHeight = value
                    }
                }
            }
        }
        // After each toggle, showReceipt holds the same value as isExpanded; WelcomeSection
        // receives this same state.
        showReceipt.value = isExpanded.value
    }

    // Show the overlay at once; hide its effects after the fade-out
    LaunchedEffect(selectedDetail) {
        // The value is copied into a local first because a delegated var cannot be smart-cast from
        // Boolean? to Boolean.
        val detailShown = selectedDetail
        if (detailShown != null) {
            if (detailShown) {
                // showReceipt and showBottomSheet are raised together with the overlay, so the
                // blur behind it appears at the same moment.
                showReceipt.value = true
                showBottomSheet.value = true
            } else {
                showReceipt.value = false
                // The 500 ms wait matches the overlay's fadeOut(tween(500)) at 217. The blur and
                // loyalty-details flag are cleared only after the overlay has faded, not while it
                // is still visible.
                delay(500L)
                showBottomSheet.value = false
                showLoyaltyDetails.value = false
            }
        }
    }

    // This effect re-runs only when showDialog changes value. A repeated emission of the same flag
    // does not reset a sheet that a child has already closed.
    LaunchedEffect(levelUnlockedState.showDialog) {
        showBirthdaySheet.value = levelUnlockedState.showDialog
    }

    LaunchedEffect(showBirthdaySheet.value) {
        // Both the blur and the top bar banner follow the birthday sheet, whichever side changed
        // it: the level-upgrade flag or a child section writing showBirthdaySheet.
        showBottomSheet.value = showBirthdaySheet.value
        topbar.isBannerVisible.value = showBirthdaySheet.value
    }

    // Keep the brand pager on the selected brand
    LaunchedEffect(viewModel.getSelectedBrand().value) {
        // The two Brand constants map to pages 0 and 1. This matches the page-to-brand mapping
        // inside the tokens pager at 472.
        val targetPage = when (viewModel.getSelectedBrand().value) {
            Brand.BOSS -> 0
            Brand.HUGO -> 1
        }
        // The early return skips the animation when the pager is already on the brand's page, for
        // example on first composition, when initialPage already placed it there.
        if (pagerState.currentPage == targetPage) return@LaunchedEffect
        pagerState.animateScrollToPage(targetPage, animationSpec = tween(easing = EaseInOut))
    }

    // Keep the points pager on the member's tier level
    LaunchedEffect(viewModel.getSlotSelector().intValue) {
        // This uses the same clamp and shift as initialCardsPage. Selecting a level tab changes
        // the slot selector, and this effect then slides the benefits pager to that level's page.
        val targetPage = maxOf(viewModel.getSlotSelector().intValue, 1) - 1
        if (cardsPagerState.currentPage == targetPage) return@LaunchedEffect
        cardsPagerState.animateScrollToPage(targetPage, animationSpec = tween(easing = EaseInOut))
    }

    // Back first leaves the expanded view, and only in the normal mode is the press forwarded to
    // onBack. The member ID overlay is not closed here.
    BackHandler {
        if (isExpanded.value) {
            isExpanded.value = false
        } else {
            onBack()
        }
    }

    // Children of this Box are stacked in order. The overlay added first is lifted above the
    // Scaffold by its zIndex of 2.
    BaseScreen(viewModel) {
        Box {
            when {
                // While member ID data is loading or failed, no overlay is composed, so the top
                // bar action at 301 has no visible effect.
                memberIdState.loading -> {}
                memberIdState.error -> {}
                else -> {
                    // The overlay is top-padded by the animated bar height so it sits below the
                    // top bar. Only an exit fade is given; entry uses AnimatedVisibility's
                    // default.
                    AnimatedVisibility(
                        visible = selectedDetail == true,
                        modifier = Modifier
                            .zIndex(2f)
                            .padding(top = topBarHeight.dp),
                        exit = fadeOut(tween(500)),
                    ) {
                        // The dismiss callback sets selectedDetail to false, which starts the
                        // delayed cleanup at 162. Missing texts are passed as empty strings.
                        MemberIDDialog(
                            Modifier,
                            { selectedDetail = false },
                            memberIdState.title ?: "",
                            memberIdState.memberIdText ?: "",
                            memberIdState.memberId ?: "",
                            memberIdState.description ?: "",
                            showLoyaltyDetails,
                        )
                    }
                }
            }

            when {
                levelUnlockedState.loading -> {}
                levelUnlockedState.error -> {}
                else -> {
                    // The upgrade dialog is shown only while the level flow reports showDialog.
                    // Its single action calls viewModel.refreshBoss and does nothing else here.
                    if (levelUnlockedState.showDialog) {
                        LevelUpgradeDialog(
                            Modifier.padding(Dimens.screenPadding),
                            levelUnlockedState.title ?: "",
                            levelUnlockedState.subtitle ?: "",
                            levelUnlockedState.description ?: "",
                            levelUnlockedState.buttonText ?: "",
                            levelUnlockedState.levelNumberPadded ?: "",
                            levelUnlockedState.unlockedText ?: "",
                            { viewModel.refreshBoss() },
                        )
                    }
                }
            }

            // Configure the shared top bar for the current mode
            when {
                // The top bar is configured during composition, so every recomposition writes
                // these fields again. On error the branch is empty, and all fields keep the values
                // they were last given.
                uiState.loading -> {
                    topbar.isLoading.value = true
                }
                uiState.error -> {}
                else -> {
                    topbar.isLoading.value = false
                    // The three branches are checked in priority order. The expanded mode wins
                    // over an open member ID overlay, which wins over the normal dashboard.
                    if (isExpanded.value) {
                        topbar.title.value = uiState.benefitsNavigateBackText ?: ""
                        topbar.navigationLabel.value = stringResource(R.string.topbar_close)
                        topbar.subtitle.value = ""
                        topbar.containerColor.value = AppColors.topBarBackground
                        topbar.contentColor.value = AppColors.topBarContentExpanded
                        // Closing the expanded view from the bar also calls applySelectedSlot. A
                        // back press only resets isExpanded.
                        topbar.onNavigationClick.value = {
                            isExpanded.value = false
                            viewModel.applySelectedSlot()
                        }
                        topbar.actions.value = null
                        topbar.onDevOptionsClick.value = null
                        topbar.titleContent.value = null
                        // A fresh pinned behavior replaces the shared one, so the nested scroll at
                        // 311 is connected to it and not to the remembered scrollBehavior.
                        topbar.scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                    } else if (selectedDetail == true) {
                        topbar.title.value = uiState.memberIdDialogNavigateBackText ?: ""
                        topbar.navigationLabel.value = stringResource(R.string.topbar_close)
                        topbar.subtitle.value = ""
                        topbar.containerColor.value = AppColors.topBarBackground
                        topbar.contentColor.value = AppColors.topBarBackground
                        topbar.actions.value = null
                        // In overlay mode the navigation action does not close the overlay. It
                        // only raises showLoyaltyDetails, which MemberIDDialog receives.
                        topbar.onNavigationClick.value = { showLoyaltyDetails.value = true }
                        topbar.onDevOptionsClick.value = null
                        topbar.titleContent.value = null
                    } else {
                        topbar.title.value = uiState.dashboardNavigateBackText ?: ""
                        topbar.navigationLabel.value = stringResource(R.string.topbar_back)
                        topbar.subtitle.value = ""
                        topbar.containerColor.value = AppColors.topBarBackground
                        topbar.contentColor.value = AppColors.topBarContent
                        // The normal mode forwards onBack directly, the same callback the
                        // BackHandler uses when the view is not expanded.
                        topbar.onNavigationClick.value = onBack
                        topbar.actions.value = {
                            TopBarActionButton(
                                Modifier.padding(horizontal = Dimens.actionPadding),
                                uiState.memberIdActionText ?: "",
                                painterResource(R.drawable.ic_topbar_action),
                                stringResource(R.string.topbar_action_description),
                                { selectedDetail = true },
                            )
                        }
                        // Dev options are offered only in the normal mode; the other two modes
                        // clear this callback to null.
                        topbar.onDevOptionsClick.value = navigateToDevOptions
                        topbar.scrollBehavior = scrollBehavior
                    }
                }
            }

            // The blur applies to the whole Scaffold, including the floating button, but not to
            // the overlay, which is a sibling drawn above it.
            val overlayModifier = if (showBottomSheet.value) Modifier.blurCompat() else Modifier
            // scrollBehavior is nullable, so without one no nested-scroll connection is added and
            // the column scroll does not reach the top bar.
            val nestedScrollModifier =
                topbar.scrollBehavior?.let { Modifier.nestedScroll(it.nestedScrollConnection) } ?: Modifier
            Scaffold(
                modifier = Modifier
                    .then(overlayModifier)
                    .then(nestedScrollModifier),
                floatingActionButton = {
                    AnimatedVisibility(
                        visible = showScrollToTop,
                        enter = slideInVertically(spring(dampingRatio = 0.5f, stiffness = 200f)) { it * 3 / 4 },
                        exit = slideOutVertically(tween(easing = FastOutSlowInEasing)) { it * 3 / 4 },
                    ) {
                        // In the expanded view, focus returns to the level tab selector after
                        // scrolling. That selector is composed only while isExpanded is true,
                        // which this check guarantees.
                        BackToTopButton(onClick = {
                            scrollToTop(scrollState, scope)
                            if (isExpanded.value) {
                                focusRequester.requestFocus()
                            }
                        })
                    }
                },
            ) {
                // The caller's modifier is applied only to this Column, not to the Scaffold. The
                // animated top padding is added before verticalScroll, so the padding itself does
                // not scroll.
                Column(
                    modifier = modifier
                        .background(AppColors.screenBackground)
                        .fillMaxSize()
                        .padding(top = topBarHeight.dp)
                        .verticalScroll(scrollState),
                ) {
                    Box {
                        when {
                            welcomeState.loading -> {
                                WelcomeSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                            }
                            welcomeState.error -> {}
                            else -> {
                                // WelcomeSection gets a callback that opens the expanded view,
                                // plus showBottomSheet and showReceipt as writable states.
                                WelcomeSection(
                                    Modifier,
                                    welcomeState.text ?: "",
                                    welcomeState.customerFirstName ?: "",
                                    welcomeState.videoUrlMp4 ?: "",
                                    welcomeState.videoUrlWebP ?: "",
                                    { isExpanded.value = true },
                                    showBottomSheet,
                                    showReceipt,
                                )
                            }
                        }
                        // The level carousel is shown only in the expanded view.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = isExpanded.value,
                            enter = fadeIn(tween(1000)),
                            exit = fadeOut(tween(1000)),
                        ) {
                            when {
                                levelTabsState.loading -> {}
                                levelTabsState.error -> {}
                                else -> {
                                    // This padding adds the top bar's full top padding to the
                                    // carousel. It is needed because the Column's own top padding
                                    // has been animated to 0 by then.
                                    Column(
                                        modifier = Modifier.padding(
                                            top = topbar.contentPadding.value.calculateTopPadding()
                                        )
                                    ) {
                                        SectionTitle(Modifier, levelTabsState.title ?: "")
                                        Spacer(Modifier.height(Dimens.sectionSpacing))
                                        // MelteNix is given the slot selector state, the tabs, and
                                        // the locked, current-level and completed values from the
                                        // level tabs flow.
                                        MelteNix(
                                            Modifier,
                                            levelTabsState.tabs ?: emptyList(),
                                            viewModel.getSlotSelector(),
                                            levelTabsState.locked,
                                            levelTabsState.currentLevel,
                                            levelTabsState.completed,
                                        )
                                        Spacer(Modifier.height(Dimens.sectionSpacing))
                                    }
                                }
                            }
                        }
                    }

                    // The progress section is hidden only while the member ID overlay is open. It
                    // stays in the expanded view, unlike the sections below it.
                    if (selectedDetail != true) {
                        when {
                            loyaltyTierState.loading -> {
                                Spacer(Modifier.height(Dimens.largeSpacing))
                                LevelProgressSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                                Spacer(Modifier.height(Dimens.largeSpacing))
                            }
                            loyaltyTierState.error -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    LevelProgressSection(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = Dimens.screenPadding),
                                        loyaltyTierState.showConfirmation,
                                        loyaltyTierState.level ?: 0,
                                        loyaltyTierState.pointsToGo ?: 0,
                                        loyaltyTierState.pending ?: 0,
                                        loyaltyTierState.points ?: 0,
                                        loyaltyTierState.totalPoints ?: 0,
                                        loyaltyTierState.levelText ?: "",
                                        loyaltyTierState.pointsToGoText ?: "",
                                        loyaltyTierState.pendingText ?: "",
                                        loyaltyTierState.pointsText ?: "",
                                        loyaltyTierState.detailsText ?: "",
                                        loyaltyTierState.finalLevelAchievementMessage ?: "",
                                        loyaltyTierState.title ?: "",
                                        loyaltyTierState.pointsPendingTitle ?: "",
                                        loyaltyTierState.pointsPendingDescription ?: "",
                                        loyaltyTierState.pointsToGoTitle ?: "",
                                        loyaltyTierState.pointsToGoDescription ?: "",
                                        loyaltyTierState.finalLevelConfirmation ?: "",
                                        showBirthdaySheet,
                                    )
                                }
                            }
                        }
                    }

                    // This section and the tokens and general benefits sections below share the
                    // same condition: collapsed view and no open overlay.
                    if (!isExpanded.value && selectedDetail != true) {
                        when {
                            talreTorState.loading -> {
                                TalreTorSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                            }
                            talreTorState.error -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    TalreTorSection(
                                        Modifier.fillMaxWidth(),
                                        talreTorState.title ?: "",
                                        talreTorState.bossDescription ?: "",
                                        talreTorState.bossBadgeCount ?: 0,
                                        talreTorState.hugoDescription ?: "",
                                        talreTorState.hugoBadgeCount ?: 0,
                                        viewModel.getSelectedBrand(),
                                    )
                                }
                            }
                        }
                    }

                    if (!isExpanded.value && selectedDetail != true) {
                        when {
                            tokensState.loading -> {
                                Spacer(Modifier.height(Dimens.screenPadding))
                                TokensListSkeleton(Modifier)
                            }
                            tokensState.error -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    // The page count equals Brand.entries.size, so only pages 0
                                    // and 1 occur, and the else branch gives the first brand.
                                    HorizontalPager(state = pagerState) { page ->
                                        val brand = when (page) {
                                            0 -> Brand.BOSS
                                            1 -> Brand.HUGO
                                            else -> Brand.BOSS
                                        }
                                        TokensList(
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(Dimens.screenPadding),
                                            navigateToTokenDetails,
                                            tokensState.comingSoonStatus ?: "",
                                            tokensState.comingSoonStart ?: "",
                                            tokensState.lockedStatus ?: "",
                                            tokensState.lockedAvailability ?: "",
                                            tokensState.unlockedStatus ?: "",
                                            tokensState.unlockedView ?: "",
                                            tokensState.unlockedClaim ?: "",
                                            tokensState.claimedStatus ?: "",
                                            tokensState.claimedValid ?: "",
                                            tokensState.claimedOn ?: "",
                                            tokensState.unlockedTapToView ?: "",
                                            tokensState.storeCheckInsAvailability ?: "",
                                            tokensState.storeCheckInsTimeFrame ?: "",
                                            tokensState.storeCheckInsCounter ?: "",
                                            brand,
                                            tokensState.comingSoonTokens?.get(brand) as? List<TokenCollection> ?: emptyList(),
                                            tokensState.lockedTokens?.get(brand) as? List<TokenCollection> ?: emptyList(),
                                            tokensState.unlockedTokens?.get(brand) as? List<TokenCollection> ?: emptyList(),
                                            tokensState.claimedTokens?.get(brand) as? List<TokenCollection> ?: emptyList(),
                                        )
                                    }
                                }
                                // Past tokens appear only when the list is non-null and non-empty.
                                // They fade over one second when that changes.
                                AnimatedVisibility(
                                    visible = !tokensState.pastTokens.isNullOrEmpty(),
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    PastTokensList(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(Dimens.screenPadding)
                                            .background(AppColors.cardListBackground),
                                        tokensState.pastTokens as? List<TokenCollection> ?: emptyList(),
                                        navigateToTokenDetails,
                                        tokensState.pastTokensTitle ?: "",
                                        tokensState.claimedStatus ?: "",
                                        tokensState.expiredStatus ?: "",
                                        tokensState.claimedOn ?: "",
                                    )
                                }
                            }
                        }
                    }

                    // General benefits also receive a callback that opens the expanded view, the
                    // same action as in WelcomeSection.
                    if (!isExpanded.value && selectedDetail != true) {
                        when {
                            generalBenefitsState.loading -> {
                                Spacer(Modifier.height(Dimens.screenPadding))
                                GeneralBenefitsComponentSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                            }
                            generalBenefitsState.error -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    Spacer(Modifier.height(Dimens.screenPadding))
                                    // The brand is passed as a plain value read during
                                    // composition, so a brand change recomposes this section.
                                    // TalreTorSection instead receives the state itself.
                                    GeneralBenefitsComponent(
                                        Modifier.padding(horizontal = Dimens.screenPadding),
                                        generalBenefitsState.title ?: "",
                                        generalBenefitsState.description ?: "",
                                        generalBenefitsState.learnMore ?: "",
                                        generalBenefitsState.tacLinkText ?: "",
                                        generalBenefitsState.tacLinkUrl ?: "",
                                        generalBenefitsState.showAllButtonText ?: "",
                                        generalBenefitsState.benefits ?: emptyList(),
                                        viewModel.getSelectedBrand().value,
                                        showBirthdaySheet,
                                        { isExpanded.value = true },
                                    )
                                }
                            }
                        }
                    }

                    // Inside this Column scope the default transitions fade and expand or shrink
                    // vertically. The focusRequester attached here is the node that the isExpanded
                    // effect and the back-to-top button focus.
                    AnimatedVisibility(visible = isExpanded.value) {
                        when {
                            levelTabsState.loading -> {}
                            levelTabsState.error -> {}
                            else -> {
                                // The selector writes the shared slot selector state. The effect
                                // at 197 then moves the benefits pager, and applySelectedSlot
                                // commits the choice when the bar's close action is used.
                                levelTabSelector(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = Dimens.screenPadding)
                                        .focusRequester(focusRequester),
                                    tabData = levelTabsState.tabs ?: emptyList(),
                                    selectedLevel = viewModel.getSlotSelector(),
                                )
                            }
                        }
                    }

                    AnimatedVisibility(visible = isExpanded.value) {
                        when {
                            levelBenefitsState.loading -> {}
                            levelBenefitsState.error -> {}
                            else -> {
                                // The pager always has four pages, one per level. For example,
                                // page 2 becomes level 3, and only benefits whose level string
                                // parses to 3, such as "3" or "03", are kept. Non-numeric levels
                                // match no page.
                                HorizontalPager(state = cardsPagerState) { page ->
                                    // Pages in the points data are numbered from 1
                                    val pageNumber = page + 1
                                    // The page's level benefits; its level tab says whether the level is still locked.
                                    val pointsPage = levelBenefitsState.levelBenefits?.filter { it.level?.toIntOrNull() == pageNumber }
                                    LevelBenefitsComponent(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(Dimens.screenPadding),
                                        pointsPage ?: emptyList(),
                                        levelTabsState.tabs?.firstOrNull { it.tab == pageNumber }?.locked ?: false,
                                        levelBenefitsState.flagNew ?: "",
                                        levelBenefitsState.levelTitle ?: "",
                                        levelBenefitsState.learnMore ?: "",
                                        levelBenefitsState.tacLinkText ?: "",
                                        levelBenefitsState.tacLinkUrl ?: "",
                                        showBirthdaySheet,
                                        tokensState.randomAnimatedCubeUrl,
                                    )
                                }
                            }
                        }
                    }

                    AnimatedVisibility(visible = isExpanded.value) {
                        when {
                            faqState.loading -> {}
                            faqState.error -> {}
                            else -> {
                                Spacer(Modifier.height(Dimens.sectionSpacing))
                                // The FAQ list is passed as-is, with no null fallback, unlike the
                                // text fields around it.
                                FaqSection(
                                    Modifier,
                                    faqState.title ?: "",
                                    faqState.linkUrl ?: "",
                                    faqState.linkText ?: "",
                                    faqState.faqs,
                                )
                            }
                        }
                    }

                    // This empty Box only reserves bottom space. Its size is the screen padding
                    // plus the navigation bar inset, so the last section can scroll clear of the
                    // system bar.
                    Box(Modifier.padding(bottom = Dimens.screenPadding).navigationBarsPadding())
                }
            }
        }
    }
}

/**
 * A click handler cannot suspend, so the scroll animation runs in the composition's coroutine
 * scope. A second click starts another animation toward 0 without waiting for the first.
 */
private fun scrollToTop(scrollState: ScrollState, scope: CoroutineScope) {
    scope.launch {
        scrollState.animateScrollTo(0)
    }
}
