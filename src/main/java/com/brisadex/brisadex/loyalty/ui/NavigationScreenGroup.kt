/*
 * Holds Onboarding, a serializable singleton that sits outside the NavigationScreen hierarchy.
 */
package com.brisadex.brisadex.loyalty.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

object NavigationScreenGroup {

    @Serializable
    @Keep
    object Onboarding
}
