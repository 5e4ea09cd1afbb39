package listeners;

import monitor.Monitor;

/**
 * Interface for all supported listeners.
 */
public interface AllListeners extends
        EventRemoveListener,
        EventCallback,
        ItemsListener,
        EventUpdateListener,
        EventAddListener,
        StateListener,
        ConfigListener,
        LifecycleListener,
        BaseListener,
        TypeListener,
        TimeoutListener,
        DurationListener,
        StatusListener,
        ReferenceListener,
        TextListener,
        Monitor.Listener,
        ListenerRegistry {
}
