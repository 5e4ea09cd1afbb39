/*
 * Immutable snapshot of the onboarding screen, either loading, in error, or holding pages and
 * optional button labels.
 */
package onboarding

import app.content.RewardEntry

data class OnboardingMainUiState(
    val loading: Boolean = false,
    val error: Boolean = false,
    val errorMessage: String? = null,
    val pages: List<RewardEntry> = emptyList(),
    val skipButtonText: String? = null,
    val nextButtonText: String? = null,
    val dashboardButtonText: String? = null,
)
