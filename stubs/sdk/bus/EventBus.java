// Stand-in for the evdedex messaging SDK's request bus (no registry serves the SDK): sends over core.EventBus.
package bus;

import network.Request;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private EventBus() {}

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void send(Request request) {
        core.EventBus.getInstance().post(request);
    }
}
