/*
 * Checks the first screen LoyaltyViewModel emits for two routing requests on one view model: with
 * fresh settings and no route it is the primary onboarding screen, and after storeEnabled(false) a
 * store-visit link gives the dashboard.
 */
package com.brisadex.brisadex.loyalty.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.LoyaltyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.FirstSettingsProvider
import java.util.concurrent.TimeUnit

/** Opening the loyalty app (L4): onboarding while its flag is set, then the dashboard with the linked store's check-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyStartRoutingTest {

    private fun firstScreen(viewModel: LoyaltyViewModel, route: String?): NavigationScreen {
        val screens = mutableListOf<NavigationScreen>()
        // The collector is started before checkOnboardingAndNavigate, so it is already subscribed
        // when that call emits; Main.immediate runs on the main looper, which the loop below
        // advances.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.screens.collect { screens += it } }
        viewModel.checkOnboardingAndNavigate(route)
        val deadline = System.currentTimeMillis() + 5_000
        // Each round advances the looper 100 ms and sleeps 10 ms; after 5 s it stops, and first()
        // then throws on the empty list.
        while (screens.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Cancelling ends this call's collection before the next call starts its own.
        scope.cancel()
        return screens.first()
    }

    @Test
    fun onboardingFirstThenDashboardWithStoreCheckIn() {
        val settings = LoyaltyRepository(ApplicationProvider.getApplicationContext())
        val viewModel = LoyaltyViewModel(FirstSettingsProvider(settings), settings)

        assertEquals(NavigationScreen.OnboardingPrimaryScreen, firstScreen(viewModel, null))

        // The link carries store-id=1234 among other parameters, and the expected check-in holds
        // only that id.
        runBlocking { settings.storeEnabled(false) }
        assertEquals(
            NavigationScreen.Dashboard(checkInAtStoreId = "1234"),
            firstScreen(viewModel, "shopapp://app.loyalty3.example/path=store-visit?store-id=1234&x=5"),
        )
    }
}
