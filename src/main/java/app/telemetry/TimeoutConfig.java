/*
 * Captures a request timeout in milliseconds at construction: the configured value when the core
 * has a configuration, otherwise 15000.
 */
package app.telemetry;

import app.model.ClientConfig;

public final class TimeoutConfig {
    public int timeoutMs;

    public TimeoutConfig() {
        timeoutMs = 15000;
        SdkCore sdk = SdkCore.getInstance();
        ClientConfig config = sdk.getConfig();
        if (config != null) {
            timeoutMs = config.getTimeoutMs();
        }
    }
}
