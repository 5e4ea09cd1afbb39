/*
 * Holds seven nullable strings, each null unless set, named for the onboarding greeting,
 * navigation labels, and a terms link's text and URL.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class OnboardingEntity(
    var welcomeGreeting: String? = null,
    var primaryNavigationStart: String? = null,
    var primaryTacLinkText: String? = null,
    var primaryTacLinkUrl: String? = null,
    var navigationNext: String? = null,
    var navigationSkip: String? = null,
    var finalNavigationDashboard: String? = null
)
