/*
 * Supplies the string identifier of an event name, as CheckoutEvent does.
 */
package app.analytics.events;

public interface EventName {
    String getValue();
}
