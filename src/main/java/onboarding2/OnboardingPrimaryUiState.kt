/*
 * Holds everything the primary onboarding screen renders, including loading and error flags, media
 * settings, copy text and terms link, as one immutable snapshot that the view model replaces
 * through copy.
 */
package onboarding2

data class OnboardingPrimaryUiState(
    val loading: Boolean = false,
    val error: Boolean = false,
    val errorMessage: String? = null,

    // Rewards / media
    val videoUrl: String? = null,
    val fallbackImageUrl: String? = null,
    val autoPlay: Boolean? = true,
    val muted: Boolean? = true,

    // Copy / content
    val welcomeGreeting: String? = null,
    val title: String? = null,
    val description: String? = null,
    val buttonText: String? = null,

    // Terms & conditions
    val tacLinkText: String? = null,
    val tacLinkUrl: String? = null,

    val customerFirstName: String? = null,
)
