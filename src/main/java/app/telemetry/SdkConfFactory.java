/*
 * Builds the client configuration from a site id, device id and token, and sets the token as the
 * account id, the current SDK version and log level 0.
 */
package app.telemetry;

import app.model.ClientConfig;

public abstract class SdkConfFactory {
    public static ClientConfig create(
            String siteUid,
            String deviceId,
            String sdkToken) {
        // A null or empty site id is reported as an error unless the SDK is muted, and the
        // configuration is still built.
        if (siteUid == null || siteUid.equals("")) {
            Analytics sdk = Analytics.INSTANCE;
            String errorMsg = String.format(
                    "Tried to generate SDKConf without site ID. mobileUid: %s | accountId: %s",
                    deviceId, sdkToken);
            if (!sdk.isMuted()) {
                sdk.executor.execute(new ErrorLogTask(sdk, errorMsg));
            }
        }

        ClientConfig config = new ClientConfig(siteUid, deviceId);

        config.setAccountId(sdkToken);
        config.setSdkVersion(SdkVersions.getVersion());
        config.setLogLevel(0);

        return config;
    }
}
