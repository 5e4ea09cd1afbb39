package app.analytics.events;

import java.util.Map;

/**
 * Pairs an EventName with an untyped parameter map.
 */
public interface AnalyticsEvent {
    EventName getName();

    Map getParameters();
}
