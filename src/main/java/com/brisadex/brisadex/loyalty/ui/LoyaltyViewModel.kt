/*
 * LoyaltyViewModel chooses which loyalty screen comes next and pushes each choice into one shared
 * flow that the UI collects. The storeId field holds a pending store link.
 * checkOnboardingAndNavigate sets it, and later calls read it and clear it once a check-in has
 * been emitted. If that call has not run first, the link-based methods only ever emit a plain
 * Dashboard. Every emission runs in viewModelScope.
 */
package com.brisadex.brisadex.loyalty.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.data.prefs.SettingsRepository2
import app.locator.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import settings.FirstSettingsProvider
import settings.FirstSettingsSource

/**
 * Emits the screens the loyalty section navigates to
 */
internal class LoyaltyViewModel(
    private val shouldShowOnboarding: FirstSettingsSource,
    private val settingsRepository: SettingsRepository2,
) : ViewModel() {

    /**
     * The flow is built with no replay, so a screen emitted while nothing is collecting is lost.
     */
    private val screenFlow = MutableSharedFlow<NavigationScreen>()
    /**
     * This is the raw link, not the extracted id. It is null when no link is pending.
     */
    private var storeId: String? = null

    // Splash
    fun getSplashScreen(): NavigationScreen.SplashScreen = NavigationScreen.SplashScreen

    // Onboarding, Dashboard
    val screens: SharedFlow<NavigationScreen> = screenFlow.asSharedFlow()

    /**
     * The choice is made 500 ms later and reads the field rather than the argument. A dismissal
     * during the wait therefore drops the check-in.
     */
    fun checkOnboardingAndNavigate(storeId: String?) {
        this.storeId = storeId
        viewModelScope.launch {
            delay(500)
            val shouldShowOnboarding: Boolean = shouldShowOnboarding.firstSettings()

            val screen = if (shouldShowOnboarding) {
                NavigationScreen.OnboardingPrimaryScreen
            } else {
                val extractedStoreId = this@LoyaltyViewModel.storeId?.let { extractStoreId(it) }
                NavigationScreen.Dashboard(checkInAtStoreId = extractedStoreId)
            }
            screenFlow.emit(screen)
        }
    }

    fun showOnboardingMain() {
        viewModelScope.launch {
            screenFlow.emit(NavigationScreen.OnboardingMainScreen)
        }
    }

    /**
     * There are three outcomes. With no link, a plain Dashboard is emitted. A matching link with
     * an id emits a check-in Dashboard and clears the link. Any other link emits nothing and stays
     * pending.
     */
    fun navigateFromStoreLink() {
        viewModelScope.launch {
            storeId?.let {
                if (isStoreVisitUrl(it)) {
                    val extractedStoreId = extractStoreId(it)
                    if (extractedStoreId != null) {
                        screenFlow.emit(NavigationScreen.Dashboard(checkInAtStoreId = extractedStoreId))
                        this@LoyaltyViewModel.storeId = null
                    }
                }
            } ?: run {
                screenFlow.emit(NavigationScreen.Dashboard())
            }
        }
    }

    fun showFlaggedDashboard() {
        leaveOnboarding(NavigationScreen.Dashboard(refreshData = true))
    }

    fun showDashboard() {
        leaveOnboarding(NavigationScreen.Dashboard())
    }

    /** The onboarding's way out: it is done and not shown again; the dashboard checks in at a store link's store. */
    private fun leaveOnboarding(dashboard: NavigationScreen) {
        viewModelScope.launch {
            settingsRepository.storeEnabled(false)
            // This repeats navigateFromStoreLink's test, so delegation happens only when a
            // check-in will be emitted. In that case the refreshData flag of the given dashboard
            // is not used.
            if (storeId?.let { isStoreVisitUrl(it) && extractStoreId(it) != null } == true) navigateFromStoreLink() else screenFlow.emit(dashboard)
        }
    }

    /** Closing the check-in overlay ends the store link, then shows the dashboard. */
    fun onDismissCheckIn() {
        // The link is cleared at once, before the coroutine starts, so any later link navigation
        // sees null.
        storeId = null
        viewModelScope.launch {
            screenFlow.emit(NavigationScreen.Dashboard())
        }
    }

    fun showDeveloperOptions() {
        viewModelScope.launch {
            screenFlow.emit(NavigationScreen.DeveloperOptions)
        }
    }

    fun showTokenDetails(tokenId: String) {
        viewModelScope.launch {
            screenFlow.emit(NavigationScreen.TokenDetailsScreen(tokenId))
        }
    }

    /**
     * This has the same outcomes as navigateFromStoreLink, including emitting nothing for a link
     * that does not match.
     */
    fun navigateFromStoreLinkOnResume() {
        viewModelScope.launch {
            storeId?.let {
                if (isStoreVisitUrl(it)) {
                    val idFromUrl = extractStoreId(it)
                    if (idFromUrl != null) {
                        screenFlow.emit(NavigationScreen.Dashboard(checkInAtStoreId = idFromUrl))
                        storeId = null
                    }
                }
            } ?: run {
                screenFlow.emit(NavigationScreen.Dashboard())
            }
        }
    }

    companion object {
        /**
         * Both constructor arguments come from the one ServiceLocator repository, and the
         * onboarding flag is read through FirstSettingsProvider.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                LoyaltyViewModel(
                    shouldShowOnboarding = FirstSettingsProvider(ServiceLocator.settingsRepository),
                    settingsRepository = ServiceLocator.settingsRepository,
                )
            }
        }
    }

    private fun extractStoreId(storeVisitUrl: String): String? {
        // The first match is used. For example, "...?store-id=0042&x=1" gives "0042", while
        // "store-id=abc" gives null.
        val regex = "store-id=(\\d+)".toRegex()
        val matchResult = regex.find(storeVisitUrl)
        return matchResult?.groupValues?.get(1)
    }

    private fun isStoreVisitUrl(url: String): Boolean {
        // The prefix check is case-sensitive.
        return url.startsWith("brisadex://app.loyalty3")
    }
}
