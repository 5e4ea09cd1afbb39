package analytics

/**
 * The services that analytics events and consent switches go to.
 */
enum class AnalyticsVendor {
    FIREBASE,
    CRASHLYTICS,
    APPSFLYER,
    TEALIUM,
    CONTENT_SQUARE
}
