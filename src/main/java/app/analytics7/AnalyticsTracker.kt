package app.analytics7

/**
 * The analytics tracker built from the login status, user data and app settings use cases.
 */
interface AnalyticsTracker
