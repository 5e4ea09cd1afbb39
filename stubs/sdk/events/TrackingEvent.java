// Stand-in for the evdedex messaging SDK's appointment-scheduler analytics event (no registry serves the SDK).
package events;

/** An event the scheduler reports through quarara.AnalyticsTracker.trackEvent. */
public class TrackingEvent {
}
