/*
 * Records an account identifier and then tells the core that one was added, but only while the SDK
 * is active. A merchant account id goes into the core's configuration, and only once the core is
 * ready; any other key goes into the shared registry under the registry class lock.
 */
package app.telemetry;

import app.model.AnalyticsEvent;
import app.model.AnalyticsKey;

public final class AccountIdTask implements Runnable {
    public final Analytics sdk;
    public final AnalyticsKey type;
    public final String value;

    public AccountIdTask(Analytics sdk, AnalyticsKey type, String value) {
        this.sdk = sdk;
        this.type = type;
        this.value = value;
    }

    @Override
    public void run() {
        if (sdk.isActive()) {
            SdkCore core = SdkCore.instance;
            if (type == AnalyticsKey.MERCHANT_ACCOUNT_ID) {
                if (!core.isReady()) {
                    return;
                }
                core.config.setAccountId(value);
            } else {
                synchronized (AccountIdRegistry.class) {
                    try {
                        AccountIdRegistry.ids.put(type, value);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
            // Runs only after the value was stored; each early return above skips this event.
            core.processEvent(new SdkStateEvent(System.currentTimeMillis(), AnalyticsEvent.ACCOUNT_ID_ADDED), true);
        }
    }
}
