/*
 * Declares a tracker that takes a config and an info object, records events with times and labels,
 * and reacts to lifecycle calls and flush.
 */
package quarara;

import appointment.model.AppointmentInfo;

import calendar.DatePeriod;

import events.TrackingEvent;

public interface AnalyticsTracker {
    void setConfig(DatePeriod config);

    void setListener(AppointmentInfo info);

    void trackEvent(TrackingEvent event, String category, String action, long startTime, long endTime, String label);

    void onStart();

    void onPause();

    void onStop();

    void flush();
}
