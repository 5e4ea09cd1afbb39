package app.analytics.events

/**
 * Collects an event's values and makes the event.
 */
abstract class AnalyticsEventBuilder {
    abstract suspend fun create(): AnalyticsEvent
}
