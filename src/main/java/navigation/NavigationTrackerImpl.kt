package navigation

import app.analytics.AnalyticsHub
import app.service.NavigationTracker

/**
 * The navigation tracker, sending through the analytics hub.
 */
class NavigationTrackerImpl(private val hub: AnalyticsHub) : NavigationTracker
