// Stand-in for the evdedex messaging SDK's client description (no registry serves the SDK): the app id the SDK was
// initialized with.
package app.util4;

import com.evdedex.messaging.Messaging;

public final class ClientInfo {
    private static final ClientInfo INSTANCE = new ClientInfo();

    public static ClientInfo getInstance() {
        return INSTANCE;
    }

    /** The client the SDK reports as (its app id). */
    public String getClientId() {
        return getAppId();
    }

    public String getAppId() {
        return Messaging.INSTANCE.getProperties() == null ? null : Messaging.INSTANCE.getProperties().getAppId();
    }
}
