/*
 * Declares an analytics tracker wired to three use cases; its class body is empty.
 */
package app.analytics7

internal class AnalyticsTrackerImpl(
    private val getUserLoginStatusUseCase: GetUserLoginStatusUseCase,
    private val getAnalyticsUserDataUseCase: GetAnalyticsUserDataUseCase,
    private val getAppSettingsUseCase: GetAppSettingsUseCase,
) : AnalyticsTracker {
}
