/*
 * Runnable that forwards an error message to the core's error reporter, with no second detail, and
 * only while the SDK is active.
 */
package app.telemetry;

public final class ErrorLogTask implements Runnable {
    public final Analytics sdk;
    public final String message;

    public ErrorLogTask(Analytics sdk, String message) {
        this.sdk = sdk;
        this.message = message;
    }

    @Override
    public void run() {
        if (sdk.isActive()) {
            SdkCore.instance.reportError(message, null);
        }
    }
}
