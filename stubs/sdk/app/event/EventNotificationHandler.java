// Stand-in for the evdedex messaging SDK's server-notification handler (no registry serves the SDK).
package app.event;

import org.json.JSONObject;

/**
 * Handles the socket's notifications of one type (core.EventBus.register): parseEvent(the notification
 * frame), then handle(what it gave) when that isn't null.
 */
public abstract class EventNotificationHandler {
    public abstract String getType();

    public abstract Object parseEvent(JSONObject jsonObject);

    public abstract boolean handle(Object event);
}
