package app.analytics7

import analytics.AnalyticsUserData

/**
 * The signed-in customer's data for analytics, or null when it cannot be read.
 */
interface GetAnalyticsUserDataUseCase {
    operator fun invoke(): AnalyticsUserData?
}
