/*
 * Holds the composable lambdas behind the loyalty destinations, and each public lambda passes its
 * arguments to a private composable. The onboarding lambda shows the loyalty splash. The check-in
 * lambda rebuilds a NavigationScreen.CheckIn from the back-stack entry's bundle and shows that
 * store's check-in. The preview lambda runs the app entry point.
 */
package com.brisadex.brisadex.loyalty.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import p.b_2
import r3.k_2
import t3.i_2

internal object LoyaltyComposableSingletons {
    val onboardingLambda: @Composable (b_2, k_2) -> Unit = { scope, backStackEntry ->
        onboardingScreen(scope, backStackEntry)
    }

    @Composable
    private fun onboardingScreen(scope: b_2, entry: k_2) {
        showLoyaltySplash()
    }

    val checkInLambda: @Composable (b_2, k_2) -> Unit = { scope, backStackEntry ->
        checkInScreen(scope, backStackEntry)
    }

    @Composable
    private fun checkInScreen(scope: b_2, backStackEntry: k_2) {
        // If no bundle comes back, an empty Bundle is used so that decoding still runs.
        val arguments = backStackEntry.c() ?: Bundle()
        val navigatorStateNames = backStackEntry.e().t().mapValues {
            it.value.a()
        }
        
        // The entry's arguments are decoded with the CheckIn serializer and the result is cast. A
        // decoded value of any other type throws ClassCastException.
        val checkInScreen = i_2.a(
            NavigationScreen.CheckIn.serializer(),
            arguments,
            navigatorStateNames
        ) as NavigationScreen.CheckIn
        
        showCheckInDestination(storeId = checkInScreen.storeId)
    }

    val previewLambda: @Composable () -> Unit = {
        lambdaContent()
    }

    @Composable
    private fun lambdaContent() {
        appEntrypoint()
    }
}
