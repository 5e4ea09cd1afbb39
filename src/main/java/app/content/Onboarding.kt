/*
 * Seven nullable onboarding strings; the terms link text and its URL are separate fields and may
 * be null independently.
 */
package app.content

data class Onboarding(
    val welcomeGreeting: String?,
    val primaryNavigationStart: String?,
    val primaryTacLinkText: String?,
    val primaryTacLinkUrl: String?,
    val navigationNext: String?,
    val navigationSkip: String?,
    val finalNavigationDashboard: String?
)
