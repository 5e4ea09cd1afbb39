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
import com.brisadex.brisadex.loyalty.R
import common.SectionTitle
import dimens.Dimens
import effects.overlayBlur
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dashboard.levelprogress.LevelProgressSection
import app.dashboard.levelprogress.LevelProgressSkeleton
import tokenslist.TokensList
import tokenslist.TokensListSkeleton
import membercardlist.MemberCardList
import faq.FaqSection
import orderlist.OrderList
import orders.OrdersCarousel
import app.talretor.TalreTorSection
import app.talretor.TalreTorSkeleton
import ui.loyalty.benefits.LevelBenefitsComponent
import q.L_2
import q.N_2
import app.loyalty.ui.BaseScreen
import buttons.BackToTopButton
import app.loyalty.benefits.GeneralBenefitsComponent
import app.loyalty.benefits.GeneralBenefitsComponentSkeleton
import theme.AppColors
import app.loyalty.memberid.MemberIDDialog
import app.loyalty.topbar.TopBarActionButton
import app.loyalty.topbar.MainTopBarViewModel
import y.D0_2

/**
 * Dashboard that switches between a normal view, an expanded view (isExpanded) and a tier-progress
 * overlay (selectedDetail == true). The shared top bar is reconfigured on each recomposition to
 * match the current mode.
 */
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
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val accountState by viewModel.accountState.collectAsStateWithLifecycle()
    val isBrandTransitioning by viewModel.bannerState.collectAsStateWithLifecycle()
    val loyaltyTierState by viewModel.loyaltyTierState.collectAsStateWithLifecycle()
    val demoOrderState by viewModel.demoOrderState.collectAsStateWithLifecycle()
    val plate by viewModel.plateState.collectAsStateWithLifecycle()
    val memberCardState by viewModel.memberCardState.collectAsStateWithLifecycle()
    val tierProgressState by viewModel.tierProgressState.collectAsStateWithLifecycle()
    val offerState by viewModel.offerState.collectAsStateWithLifecycle()
    val spinState by viewModel.spinState.collectAsStateWithLifecycle()
    val pointsState by viewModel.pointsState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val scrollState = rememberScrollState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // derivedStateOf recomposes readers only when the scroll crosses zero, not on every scrolled
    // pixel.
    val showScrollToTop by remember { derivedStateOf { scrollState.value != 0 } }

    val showBirthdaySheet = remember { mutableStateOf(false) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val showReceipt = remember { mutableStateOf(false) }
    val isExpanded = remember { mutableStateOf(false) }
    // null means the overlay has never been opened, so the effect below does nothing on first
    // composition. true means it is open, and false means it is closing.
    var selectedDetail by remember { mutableStateOf<Boolean?>(null) }
    val showLoyaltyDetails = remember { mutableStateOf(false) }

    // Seeded with the top bar's top padding as a dp value. It drives the top padding of the
    // overlay and of the content Column.
    var topBarHeight by remember { mutableFloatStateOf(topbar.contentPadding.value.calculateTopPadding().value) }
    // Remembered once, so later changes to the top bar padding do not reseed it. The restore
    // animation reads the padding again instead.
    val topBarHeightAnimatable = remember { Animatable(topBarHeight) }

    // Start the brand pager on the current brand.
    val initialPage = when (viewModel.brand.value) {
        // Any brand other than HUGO starts on page 0. This mapping must match the one in the brand
        // LaunchedEffect and in the member card pager.
        Brand.HUGO -> 1
        else -> 0
    }
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { Brand.entries.size })
    // Tier levels start at 1 and pages at 0, and level 0 is clamped to page 0. For example, level
    // 1 gives page 0 and level 3 gives page 2.
    val initialCardsPage = maxOf(viewModel.tier.level, 1) - 1
    val cardsPagerState = rememberPagerState(
        initialPage = initialCardsPage,
        pageCount = { 4 })

    // Collapse or restore the top bar space when the expanded view toggles
    LaunchedEffect(isExpanded.value) {
        if (isExpanded.value) {
            launch {
                // Each animation frame writes into topBarHeight, so the padding shrinks along with
                // the animation.
                topBarHeightAnimatable.animateTo(0f) { topBarHeight = value }
                if (!showReceipt.value) {
                    scrollState.animateScrollTo(0)
                }
                // Focus is requested only after the top bar animation. By then the expanded
                // OrderList, which carries focusRequester, has been composed. Requesting focus on
                // a FocusRequester with no attached node throws.
                focusRequester.requestFocus()
            }
        } else {
            launch {
                // The top bar space is restored only when showReceipt is set. Otherwise
                // topBarHeight is left as it is.
                if (showReceipt.value) {
                    topBarHeightAnimatable.animateTo(topbar.contentPadding.value.calculateTopPadding().value) {
                        topBarHeight = value
                    }
                }
            }
        }
        showReceipt.value = isExpanded.value
    }

    // Show the overlay at once; hide its effects after the fade-out
    LaunchedEffect(selectedDetail) {
        val detailShown = selectedDetail
        // Skips the initial null so that nothing is hidden or shown before the overlay is first
        // used.
        if (detailShown != null) {
            if (detailShown) {
                showReceipt.value = true
                showBottomSheet.value = true
            } else {
                showReceipt.value = false
                // 500 ms matches the fadeOut(tween(500)) of the overlay. The blur and the loyalty
                // details stay up until the fade ends, so change both values together.
                delay(500L)
                showBottomSheet.value = false
                showLoyaltyDetails.value = false
            }
        }
    }

    LaunchedEffect(isBrandTransitioning.isVisible) {
        // Banner visibility is copied into showBirthdaySheet. Child cards also receive
        // showBirthdaySheet as MutableState and can write it.
        showBirthdaySheet.value = isBrandTransitioning.isVisible
    }

    LaunchedEffect(showBirthdaySheet.value) {
        // showBottomSheet is also written by the selectedDetail effect, and whichever effect runs
        // last wins.
        showBottomSheet.value = showBirthdaySheet.value
        topbar.isBannerVisible.value = showBirthdaySheet.value
    }

    // Keep the brand pager on the selected brand
    LaunchedEffect(viewModel.brand.value) {
        // Exhaustive over Brand. A new entry must also be mapped here, at initialPage, and in the
        // member card pager.
        val targetPage = when (viewModel.brand.value) {
            Brand.BOSS -> 0
            Brand.HUGO -> 1
        }
        // Already on the target page, for example on first composition where initialPage matches,
        // so no animation runs.
        if (pagerState.currentPage == targetPage) return@LaunchedEffect
        pagerState.animateScrollToPage(targetPage, animationSpec = tween(easing = L_2.m()))
    }

    // Keep the points pager on the member's tier level
    LaunchedEffect(viewModel.tier.level) {
        // Same clamp as initialCardsPage: level 0 or 1 gives page 0.
        val targetPage = maxOf(viewModel.tier.level, 1) - 1
        if (cardsPagerState.currentPage == targetPage) return@LaunchedEffect
        cardsPagerState.animateScrollToPage(targetPage, animationSpec = tween(easing = L_2.m()))
    }

    // Back first collapses the expanded view. Only when it is not expanded does back reach onBack.
    // selectedDetail is not consulted here.
    BackHandler {
        if (isExpanded.value) {
            isExpanded.value = false
        } else {
            onBack()
        }
    }

    BaseScreen(viewModel) {
        Box {
            when {
                // While tier progress is loading or failed, the overlay is not composed at all.
                tierProgressState.isLoading -> {}
                tierProgressState.hasError -> {}
                else -> {
                    // zIndex 2 draws the overlay above the Scaffold. The top padding follows
                    // topBarHeight, so the overlay starts below the bar.
                    AnimatedVisibility(
                        visible = selectedDetail == true,
                        modifier = Modifier
                            .zIndex(2f)
                            .padding(top = topBarHeight.dp),
                        exit = fadeOut(tween(500)),
                    ) {
                        MemberIDDialog(
                            Modifier,
                            { selectedDetail = false },
                            tierProgressState.title ?: "",
                            tierProgressState.subtitle ?: "",
                            tierProgressState.description ?: "",
                            tierProgressState.buttonLabel ?: "",
                            showLoyaltyDetails,
                        )
                    }
                }
            }

            when {
                isBrandTransitioning.isLoading -> {}
                isBrandTransitioning.hasError -> {}
                else -> {
                    // On loading or error the banner is not composed, and isVisible is read only
                    // once the state is ready.
                    if (isBrandTransitioning.isVisible) {
                        LevelUpgradeDialog(
                            Modifier.padding(Dimens.screenPadding),
                            isBrandTransitioning.title ?: "",
                            isBrandTransitioning.subtitle ?: "",
                            isBrandTransitioning.description ?: "",
                            isBrandTransitioning.caption ?: "",
                            isBrandTransitioning.buttonLabel ?: "",
                            isBrandTransitioning.footnote ?: "",
                            { viewModel.onBannerClick() },
                        )
                    }
                }
            }

            // Configure the shared top bar for the current mode
            when {
                // Only the loading flag changes here. Title, actions and callbacks keep the values
                // of the previous mode.
                uiState.isLoading -> {
                    topbar.isLoading.value = true
                }
                // On error the top bar keeps whatever was last configured, including isLoading.
                uiState.hasError -> {}
                else -> {
                    topbar.isLoading.value = false
                    // The expanded view takes precedence over the detail overlay when both are
                    // set.
                    if (isExpanded.value) {
                        topbar.title.value = uiState.expandedTitle ?: ""
                        topbar.navigationLabel.value = stringResource(R.string.topbar_close)
                        topbar.subtitle.value = ""
                        topbar.containerColor.value = AppColors.topBarBackground
                        topbar.contentColor.value = AppColors.topBarContentExpanded
                        // The close button collapses the view locally and also notifies the view
                        // model.
                        topbar.onNavigationClick.value = {
                            isExpanded.value = false
                            viewModel.closeExpanded()
                        }
                        // Cleared so that the action and dev-options entry from the normal mode do
                        // not linger while expanded.
                        topbar.actions.value = null
                        topbar.onDevOptionsClick.value = null
                        topbar.titleContent.value = null
                        // A separate pinned behavior from the one used in the normal view.
                        topbar.scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                    } else if (selectedDetail == true) {
                        topbar.title.value = uiState.detailTitle ?: ""
                        topbar.navigationLabel.value = stringResource(R.string.topbar_close)
                        topbar.subtitle.value = ""
                        topbar.containerColor.value = AppColors.topBarBackground
                        topbar.contentColor.value = AppColors.topBarBackground
                        topbar.actions.value = null
                        // In detail mode the navigation button only sets showLoyaltyDetails. The
                        // overlay itself closes through its own callback, which sets
                        // selectedDetail to false.
                        topbar.onNavigationClick.value = { showLoyaltyDetails.value = true }
                        topbar.onDevOptionsClick.value = null
                        topbar.titleContent.value = null
                    } else {
                        topbar.title.value = uiState.title ?: ""
                        topbar.navigationLabel.value = stringResource(R.string.topbar_back)
                        topbar.subtitle.value = ""
                        topbar.containerColor.value = AppColors.topBarBackground
                        topbar.contentColor.value = AppColors.topBarContent
                        topbar.onNavigationClick.value = onBack
                        topbar.actions.value = {
                            TopBarActionButton(
                                Modifier.padding(horizontal = Dimens.actionPadding),
                                uiState.actionLabel ?: "",
                                painterResource(R.drawable.ic_topbar_action),
                                stringResource(R.string.topbar_action_description),
                                { selectedDetail = true },
                            )
                        }
                        topbar.onDevOptionsClick.value = navigateToDevOptions
                        topbar.scrollBehavior = scrollBehavior
                    }
                }
            }

            // Blur applies whenever showBottomSheet is set, whether by the overlay or by the
            // banner chain.
            val overlayModifier = if (showBottomSheet.value) modifier.overlayBlur() else Modifier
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
                        exit = slideOutVertically(tween(easing = N_2.d())) { it * 3 / 4 },
                    ) {
                        BackToTopButton(onClick = {
                            scrollToTop(scrollState, scope)
                            if (isExpanded.value) {
                                focusRequester.requestFocus()
                            }
                        })
                    }
                },
            ) {
                Column(
                    modifier = modifier
                        .background(AppColors.screenBackground)
                        .fillMaxSize()
                        .padding(top = topBarHeight.dp)
                        .verticalScroll(scrollState),
                ) {
                    Box {
                        when {
                            accountState.isLoading -> {
                                WelcomeSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                            }
                            accountState.hasError -> {}
                            else -> {
                                WelcomeSection(
                                    Modifier,
                                    accountState.name ?: "",
                                    accountState.memberId ?: "",
                                    accountState.tier ?: "",
                                    accountState.points ?: "",
                                    { isExpanded.value = true },
                                    showBottomSheet,
                                    showReceipt,
                                )
                            }
                        }
                        // The orders carousel is shown only in the expanded view.
                        AnimatedVisibility(
                            visible = isExpanded.value,
                            enter = fadeIn(tween(1000)),
                            exit = fadeOut(tween(1000)),
                        ) {
                            when {
                                demoOrderState.isLoading -> {}
                                demoOrderState.hasError -> {}
                                else -> {
                                    // topBarHeight is 0 when expanded, so this Column adds the top
                                    // bar's padding back above the carousel.
                                    Column(
                                        modifier = Modifier.padding(
                                            top = topbar.contentPadding.value.calculateTopPadding()
                                        )
                                    ) {
                                        SectionTitle(Modifier, demoOrderState.title ?: "")
                                        Spacer(Modifier.height(Dimens.sectionSpacing))
                                        OrdersCarousel(
                                            Modifier,
                                            demoOrderState.orders ?: emptyList(),
                                            viewModel.tier,
                                            demoOrderState.primaryLabel,
                                            demoOrderState.secondaryLabel,
                                            demoOrderState.emptyLabel,
                                        )
                                        Spacer(Modifier.height(Dimens.sectionSpacing))
                                    }
                                }
                            }
                        }
                    }

                    // The loyalty tier card is hidden while the overlay is open but stays visible
                    // in the expanded view. The sections below are hidden in both cases.
                    if (selectedDetail != true) {
                        when {
                            loyaltyTierState.isLoading -> {
                                Spacer(Modifier.height(Dimens.largeSpacing))
                                LevelProgressSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                                Spacer(Modifier.height(Dimens.largeSpacing))
                            }
                            loyaltyTierState.hasError -> {}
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
                                        loyaltyTierState.isHighlighted,
                                        loyaltyTierState.points ?: 0,
                                        loyaltyTierState.pointsToNextTier ?: 0,
                                        loyaltyTierState.currentLevel ?: 0,
                                        loyaltyTierState.levelCount ?: 0,
                                        loyaltyTierState.progress ?: 0,
                                        loyaltyTierState.tierName ?: "",
                                        loyaltyTierState.nextTierName ?: "",
                                        loyaltyTierState.pointsLabel ?: "",
                                        loyaltyTierState.nextTierLabel ?: "",
                                        loyaltyTierState.memberSince ?: "",
                                        loyaltyTierState.memberId ?: "",
                                        loyaltyTierState.benefitsTitle ?: "",
                                        loyaltyTierState.benefitsText ?: "",
                                        loyaltyTierState.benefitsLink ?: "",
                                        loyaltyTierState.progressLabel ?: "",
                                        loyaltyTierState.progressText ?: "",
                                        loyaltyTierState.footnote ?: "",
                                        showBirthdaySheet,
                                    )
                                }
                            }
                        }
                    }

                    if (!isExpanded.value && selectedDetail != true) {
                        when {
                            plate.isLoading -> {
                                TalreTorSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                            }
                            plate.hasError -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    TalreTorSection(
                                        Modifier.fillMaxWidth(),
                                        plate.title ?: "",
                                        plate.subtitle ?: "",
                                        plate.count ?: 0,
                                        plate.label ?: "",
                                        plate.total ?: 0,
                                        viewModel.brand,
                                    )
                                }
                            }
                        }
                    }

                    if (!isExpanded.value && selectedDetail != true) {
                        when {
                            memberCardState.isLoading -> {
                                Spacer(Modifier.height(Dimens.screenPadding))
                                TokensListSkeleton(Modifier)
                            }
                            memberCardState.hasError -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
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
                                            memberCardState.headline ?: "",
                                            memberCardState.subline ?: "",
                                            memberCardState.tierName ?: "",
                                            memberCardState.tierDescription ?: "",
                                            memberCardState.vouchersTitle ?: "",
                                            memberCardState.vouchersEmptyText ?: "",
                                            memberCardState.offersTitle ?: "",
                                            memberCardState.validityLabel ?: "",
                                            memberCardState.viewAllLabel ?: "",
                                            memberCardState.currencyLabel ?: "",
                                            memberCardState.couponsTitle ?: "",
                                            memberCardState.rewardsTitle ?: "",
                                            memberCardState.rewardsEmptyText ?: "",
                                            memberCardState.rewardsFootnote ?: "",
                                            brand,
                                            memberCardState.vouchersByBrand?.getValue(brand) ?: emptyList(),
                                            memberCardState.offersByBrand?.getValue(brand) ?: emptyList(),
                                            memberCardState.couponsByBrand?.getValue(brand) ?: emptyList(),
                                            memberCardState.rewardsByBrand?.getValue(brand) ?: emptyList(),
                                        )
                                    }
                                }
                                AnimatedVisibility(
                                    visible = !memberCardState.cards.isNullOrEmpty(),
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    MemberCardList(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(Dimens.screenPadding)
                                            .background(AppColors.cardListBackground),
                                        memberCardState.cards ?: emptyList(),
                                        navigateToTokenDetails,
                                        memberCardState.cardsTitle ?: "",
                                        memberCardState.validityLabel ?: "",
                                        memberCardState.cardsSubtitle ?: "",
                                        memberCardState.currencyLabel ?: "",
                                    )
                                }
                            }
                        }
                    }

                    if (!isExpanded.value && selectedDetail != true) {
                        when {
                            spinState.isLoading -> {
                                Spacer(Modifier.height(Dimens.screenPadding))
                                GeneralBenefitsComponentSkeleton(Modifier.padding(horizontal = Dimens.screenPadding))
                            }
                            spinState.hasError -> {}
                            else -> {
                                AnimatedVisibility(
                                    visible = true,
                                    enter = fadeIn(tween(1000)),
                                    exit = fadeOut(tween(1000)),
                                ) {
                                    Spacer(Modifier.height(Dimens.screenPadding))
                                    GeneralBenefitsComponent(
                                        Modifier.padding(horizontal = Dimens.screenPadding),
                                        spinState.title ?: "",
                                        spinState.subtitle ?: "",
                                        spinState.description ?: "",
                                        spinState.buttonLabel ?: "",
                                        spinState.terms ?: "",
                                        spinState.footnote ?: "",
                                        spinState.items ?: emptyList(),
                                        viewModel.brand.value,
                                        showBirthdaySheet,
                                        { isExpanded.value = true },
                                    )
                                }
                            }
                        }
                    }

                    AnimatedVisibility(visible = isExpanded.value) {
                        when {
                            demoOrderState.isLoading -> {}
                            demoOrderState.hasError -> {}
                            else -> {
                                // This node carries focusRequester. It is composed only while
                                // expanded, which is why focus is requested only in that mode.
                                OrderList(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = Dimens.screenPadding)
                                        .focusRequester(focusRequester),
                                    orders = demoOrderState.orders ?: emptyList(),
                                    tier = viewModel.tier,
                                    expanded = true,
                                )
                            }
                        }
                    }

                    AnimatedVisibility(visible = isExpanded.value) {
                        when {
                            pointsState.isLoading -> {}
                            pointsState.hasError -> {}
                            else -> {
                                HorizontalPager(state = cardsPagerState) { page ->
                                    // Pages in the points data are numbered from 1
                                    val pageNumber = page + 1
                                    // When no matching page is present, pointsPage is null.
                                    val pointsPage = pointsState.pages?.firstOrNull { it.page == pageNumber }
                                    LevelBenefitsComponent(
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(Dimens.screenPadding),
                                        pointsPage?.items ?: emptyList(),
                                        pointsPage == null || pointsPage.isEnabled,
                                        pointsState.title ?: "",
                                        pointsState.subtitle ?: "",
                                        pointsState.description ?: "",
                                        pointsState.pointsLabel ?: "",
                                        pointsState.footnote ?: "",
                                        showBirthdaySheet,
                                        memberCardState.pointsLabel,
                                    )
                                }
                            }
                        }
                    }

                    AnimatedVisibility(visible = isExpanded.value) {
                        when {
                            offerState.isLoading -> {}
                            offerState.hasError -> {}
                            else -> {
                                Spacer(Modifier.height(Dimens.sectionSpacing))
                                FaqSection(
                                    Modifier,
                                    offerState.title ?: "",
                                    offerState.subtitle ?: "",
                                    offerState.description ?: "",
                                    offerState.offers,
                                )
                            }
                        }
                    }

                    Box(D0_2.a(Modifier.padding(bottom = Dimens.screenPadding)))
                }
            }
        }
    }
}

/**
 * Launched in the composition's remembered scope, so the scroll animation outlives the click
 * callback and is cancelled when the screen leaves composition.
 */
private fun scrollToTop(scrollState: ScrollState, scope: CoroutineScope) {
    scope.launch {
        scrollState.animateScrollTo(0)
    }
}
