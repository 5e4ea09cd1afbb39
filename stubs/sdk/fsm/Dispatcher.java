// Stand-in for the evdedex messaging SDK's state-machine event queue (no registry serves the SDK).
package fsm;

public interface Dispatcher {
    void post(Runnable runnable);

    void dispatch(Event event);

    /** The queued event's handle, or null when nothing was queued. */
    Runnable postDelayed(Event event, long delayMs);

    boolean isInitialized();
}
