/*
 * Defines the app's screen destinations as a sealed hierarchy. Screens without arguments are
 * serializable singletons; Dashboard, CheckIn and TokenDetailsScreen carry their arguments as
 * serializable properties.
 */
package com.brisadex.brisadex.loyalty.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

sealed class NavigationScreen {

    @Serializable
    @Keep
    object SplashScreen : NavigationScreen()

    @Serializable
    @Keep
    object OnboardingPrimaryScreen : NavigationScreen()

    @Serializable
    @Keep
    object OnboardingMainScreen : NavigationScreen()

    @Serializable
    @Keep
    object DeveloperOptions : NavigationScreen()

    /**
     * Both properties have defaults, so Dashboard() asks for no refresh and no store check-in.
     */
    @Serializable
    @Keep
    data class Dashboard(
        val refreshData: Boolean = false,
        val checkInAtStoreId: String? = null,
    ) : NavigationScreen()

    @Serializable
    @Keep
    data class CheckIn(
        val storeId: String,
    ): NavigationScreen()

    @Serializable
    @Keep
    data class TokenDetailsScreen(val id: String) : NavigationScreen()

}
