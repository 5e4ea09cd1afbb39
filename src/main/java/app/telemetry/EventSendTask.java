/*
 * Runnable that hands one event to the core for processing with the force flag, which the
 * constructor always sets to true, and only while the SDK is active.
 */
package app.telemetry;

public final class EventSendTask implements Runnable {
    public final Analytics sdk;
    public final TelemetryEvent event;
    public final boolean force;

    public EventSendTask(Analytics sdk, AppEvent event) {
        this.sdk = sdk;
        this.event = event;
        this.force = true;
    }

    @Override
    public void run() {
        if (sdk.isActive()) {
            SdkCore.instance.processEvent(event, force);
        }
    }
}
