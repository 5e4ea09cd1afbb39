/*
 * Builds the Loyalty app's Compose UI: one entry composable creates shared view models, a Scaffold
 * whose top bar is drawn from MainTopBarViewModel state, and a type-safe navigation graph. Moves
 * between screens come from LoyaltyViewModel's screens flow. Each emission clears the back stack
 * before navigating, and Dashboard emissions can also start data loads. Destination composables
 * wrap screens and set top-bar visibility on the shared view model while composing. The splash
 * destination calls observeLoadingStates, which requests four repository resources and attaches a
 * non-LOADING predicate to each.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.brisadex.brisadex.loyalty.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.checkin.CheckInScreen
import app.checkin.CheckInViewModel
import app.ui.state.DashboardScreen
import app.devoptions.DeveloperOptionsScreen
import app.layout.LocalWindowSizeClass
import app.layout.getWindowSizeClass
import app.locator.ServiceLocator
import onboarding.OnboardingMainScreen
import onboarding2.OnboardingPrimaryScreen
import app.resource.ResourceState as Resource
import app.ui.theme2.ColorPalette
import loyalty.dashboard.tokens.TokenDetailsScreen
import app.loyalty.topbar.MainTopBar
import app.loyalty.topbar.MainTopBarSkeleton
import app.loyalty.topbar.MainTopBarViewModel
import app.util2.cancelWhen
import app.ui.state.LoyaltyViewModel as DashboardViewModel

/**
 * Main app entry point, should be shown inside the Loyalty screen.
 * It sets up the view models, the top bar and the navigation graph of the Loyalty app.
 */
@Composable
fun AppEntrypoint(initialRoute: String? = null) {
    // Remembered across recompositions and shared by the screens collector, the NavHost and the
    // dashboard's back handling.
    val navController = rememberNavController()

    // viewModel with a factory resolves from the nearest ViewModelStoreOwner, so recomposition
    // returns the same instance that is passed to the destinations below.
    val dashboardViewModel: DashboardViewModel =
        viewModel(factory = DashboardViewModel.factory)
    val topBarViewModel: MainTopBarViewModel =
        viewModel(factory = MainTopBarViewModel.factory)
    // The apply block runs on each composition of AppEntrypoint and passes initialRoute, which is
    // null by default, to checkOnboardingAndNavigate.
    val loyaltyViewModel: LoyaltyViewModel =
        viewModel<LoyaltyViewModel>(factory = LoyaltyViewModel.factory)
            .apply { checkOnboardingAndNavigate(initialRoute) }
    // Computed from the current context and density and handed to all descendants through
    // LocalWindowSizeClass below.
    val windowSizeClass = getWindowSizeClass(LocalContext.current, LocalDensity.current)
    // The first dashboard visit triggers the initial load, later ones only reload on request
    var isDashboardLoaded = remember { false }

    // Keyed on Unit, so the collector starts once when AppEntrypoint enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        loyaltyViewModel.screens.collect { screen ->
            navController.navigate(screen) {
                // popUpTo(0) clears the whole back stack, so each emitted screen becomes the only
                // entry. launchSingleTop avoids stacking a duplicate of the route already on top.
                popUpTo(0)
                launchSingleTop = true
            }
            // The first Dashboard emission always runs refreshAll, whatever refreshData says;
            // later ones reload only when refreshData is true.
            if (screen is NavigationScreen.Dashboard) {
                when {
                    !isDashboardLoaded -> {
                        // Example: emissions Dashboard(refreshData=false), then false again, then
                        // true run refreshAll, then nothing, then reloadAll. The flag is set
                        // before refreshAll, so the captured local reads true for every later
                        // emission.
                        isDashboardLoaded = true
                        dashboardViewModel.refreshAll()
                    }
                    screen.refreshData -> {
                        dashboardViewModel.reloadAll()
                    }
                }
            }
        }
    }

    CompositionLocalProvider(LocalWindowSizeClass provides windowSizeClass) {
        // The top bar reads view-model state values, so destinations that write those values cause
        // the bar to recompose.
        Scaffold(
            topBar = {
                if (topBarViewModel.isTopBarVisible.value) {
                    // While loading, the skeleton replaces the whole bar; the title, colours and
                    // actions are read only once loading ends.
                    if (topBarViewModel.isLoading.value) {
                        MainTopBarSkeleton()
                    } else {
                        val title = topBarViewModel.title.value
                        val backgroundColor = topBarViewModel.containerColor.value
                        val contentColor = topBarViewModel.contentColor.value
                        val topBarState = topBarViewModel.scrollBehavior
                        val onNavigateBack = topBarViewModel.onNavigationClick.value
                        val subtitle = topBarViewModel.navigationLabel.value
                        val description = topBarViewModel.subtitle.value
                        val actions = topBarViewModel.actions.value
                        // A null dev-options handler becomes a no-op lambda, so MainTopBar always
                        // receives a non-null click action.
                        val onClick = topBarViewModel.onDevOptionsClick.value ?: {}
                        MainTopBar(
                            Modifier,
                            title,
                            backgroundColor,
                            contentColor,
                            topBarState,
                            onNavigateBack,
                            subtitle,
                            description,
                            actions,
                            onClick,
                            topBarViewModel.isBannerVisible.value
                        )
                    }
                }
            }
        ) { innerPadding ->
            topBarViewModel.contentPadding.value = innerPadding

            // The start destination comes from getSplashScreen; every later move comes from the
            // screens collector above.
            NavHost(
                navController = navController,
                startDestination = loyaltyViewModel.getSplashScreen(),
                modifier = Modifier.fillMaxSize()
            ) {
                // Nested onboarding graph entered at the primary screen. The primary screen
                // continues via showOnboardingMain, and the main screen leads to showDashboard or
                // showFlaggedDashboard.
                navigation<NavigationScreenGroup.Onboarding>(startDestination = NavigationScreen.OnboardingPrimaryScreen) {
                    composable<NavigationScreen.OnboardingPrimaryScreen> {
                        OnboardingPrimaryDestination(topBarViewModel, loyaltyViewModel::showOnboardingMain)
                    }

                    composable<NavigationScreen.OnboardingMainScreen> {
                        OnboardingMainDestination(
                            topBarViewModel,
                            loyaltyViewModel::showDashboard,
                            loyaltyViewModel::showFlaggedDashboard
                        )
                    }
                }

                composable<NavigationScreen.SplashScreen> {
                    // Runs observeLoadingStates once each time the splash destination enters
                    // composition.
                    LaunchedEffect(Unit) { observeLoadingStates() }
                    LoyaltySplashDestination()
                }

                // A Dashboard route can carry checkInAtStoreId. When that value is non-null, the
                // check-in screen is drawn in the same Box over the dashboard and closes through
                // onDismissCheckIn.
                composable<NavigationScreen.Dashboard> { entry ->
                    Box(modifier = Modifier) {
                        DashboardDestination(
                            dashboardViewModel,
                            topBarViewModel,
                            navController,
                            loyaltyViewModel::showDeveloperOptions,
                            loyaltyViewModel::showTokenDetails
                        )
                        val dashboard = entry.toRoute<NavigationScreen.Dashboard>()
                        if (dashboard.checkInAtStoreId != null) {
                            CheckInDestination(dashboard.checkInAtStoreId, loyaltyViewModel::onDismissCheckIn)
                        }
                    }
                }

                composable<NavigationScreen.TokenDetailsScreen> {
                    TokensDetailsDestination(topBarViewModel, loyaltyViewModel::showDashboard)
                }

                composable<NavigationScreen.DeveloperOptions> {
                    DeveloperOptionsDestination(topBarViewModel, loyaltyViewModel::showDashboard)
                }

                // The standalone CheckIn route keeps the default no-op dismiss callback.
                composable<NavigationScreen.CheckIn> { entry ->
                    CheckInDestination(entry.toRoute<NavigationScreen.CheckIn>().storeId)
                }
            }
        }
    }
}

@Composable
private fun CheckInDestination(checkInAtStoreId: String, onDismiss: () -> Unit = {}) {
    // key ties this group to the store id, so state remembered inside it is discarded when the id
    // changes.
    key(checkInAtStoreId) {
        val viewModel: CheckInViewModel = viewModel(factory = CheckInViewModel.factory)
        CheckInScreen(
            Modifier,
            viewModel,
            { onDismiss() },
            checkInAtStoreId
        )
    }
}

@Composable
private fun DashboardDestination(
    dashboardViewModel: DashboardViewModel,
    topBarViewModel: MainTopBarViewModel,
    navController: NavHostController,
    onNavigateToDevOptions: () -> Unit,
    onNavigateToTokenDetails: (String) -> Unit
) {
    // as? yields null when the context is not an Activity; at the root, back then does nothing.
    val activity = LocalContext.current as? Activity

    // Written during composition. The onboarding destinations write false, so the bar reappears on
    // returning to the dashboard.
    topBarViewModel.isTopBarVisible.value = true

    DashboardScreen(
        Modifier.fillMaxSize(),
        dashboardViewModel,
        topBarViewModel,
        {
            // Leave the app when there is nothing left to go back to
            if (!navController.popBackStack() && activity != null) {
                // Flow-driven navigation uses popUpTo(0), so when the dashboard is the only entry,
                // popBackStack returns false and the activity finishes.
                activity.finish()
            }
        },
        onNavigateToDevOptions,
        onNavigateToTokenDetails
    )
}

/**
 * Back from developer options is wired to showDashboard, so it goes through the screens flow
 * rather than popping the stack.
 */
@Composable
private fun DeveloperOptionsDestination(topBarViewModel: MainTopBarViewModel, onBack: () -> Unit = {}) {
    DeveloperOptionsScreen(
        Modifier.fillMaxSize(),
        topBarViewModel,
        onBack
    )
}

@Composable
private fun LoyaltySplashDestination() {
    // A blank white full-screen column shown while the splash-time loads run; it has no children.
    val modifier = Modifier.fillMaxWidth().fillMaxHeight().background(ColorPalette.white)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) { }
}

@Composable
private fun OnboardingMainDestination(
    topBarViewModel: MainTopBarViewModel,
    onSkipOnboarding: () -> Unit,
    onDashboardClicked: () -> Unit
) {
    // Hides the top bar for the main onboarding screen, which has both a skip action and a
    // dashboard action.
    topBarViewModel.isTopBarVisible.value = false
    OnboardingMainScreen(
        Modifier.fillMaxSize(),
        onSkipOnboarding,
        onDashboardClicked
    )
}

/**
 * Hides the top bar for the first onboarding screen; onContinue is showOnboardingMain.
 */
@Composable
private fun OnboardingPrimaryDestination(topBarViewModel: MainTopBarViewModel, onContinue: () -> Unit) {
    topBarViewModel.isTopBarVisible.value = false
    OnboardingPrimaryScreen(
        Modifier.fillMaxSize(),
        onContinue
    )
}

/**
 * Top-bar visibility is not set here, so it keeps whatever value the previous destination wrote.
 */
@Composable
private fun TokensDetailsDestination(topBarViewModel: MainTopBarViewModel, onBack: () -> Unit) {
    TokenDetailsScreen(
        Modifier,
        topBarViewModel,
        onBack
    )
}

/**
 * Starts four repository requests, passing each one a predicate that becomes true once the
 * resource status is no longer LOADING.
 */
fun observeLoadingStates() {
    // The same true value goes to every repository call below.
    val initialTimeout = true

    with(ServiceLocator) {
        // getTokens gets two extra arguments, both null, beyond the timeout flag; the other three
        // calls take only the flag.
        loyaltyRepository.getTokens(initialTimeout, null, null).cancelWhen { it.status != Resource.Status.LOADING }
        loyaltyRepository.getProperties(initialTimeout).cancelWhen { it.status != Resource.Status.LOADING }
        loyaltyRepository.getUnlockLevels(initialTimeout).cancelWhen { it.status != Resource.Status.LOADING }
        loyaltyRepository.getRewards(initialTimeout).cancelWhen { it.status != Resource.Status.LOADING }
    }
}
