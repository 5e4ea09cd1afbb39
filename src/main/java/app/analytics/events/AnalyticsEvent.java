/*
 * Contract for an analytics event: a name plus field-keyed parameter values.
 */
package app.analytics.events;

import app.analytics.fields.EventField;
import java.util.Map;

public interface AnalyticsEvent {
    EventName getName();

    Map<? extends EventField, ?> getParameters();
}
