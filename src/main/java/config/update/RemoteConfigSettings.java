/*
 * Fetch settings for Firebase Remote Config built through SettingsBuilder: the builder holds
 * defaults and build copies both values into a new immutable object.
 */
package config.update;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class RemoteConfigSettings {
    private final long fetchTimeoutSeconds;
    private final long minimumFetchInterval;

    public static class SettingsBuilder {
        private long fetchTimeoutSeconds = 60L;
        /**
         * Default comes from the Firebase library's fetch-handler constant until
         * setMinimumFetchInterval overrides it.
         */
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }

        public SettingsBuilder setMinimumFetchInterval(long minimumFetchInterval) {
            // Zero is allowed; a negative value such as -1 throws IllegalArgumentException and
            // leaves the current interval unchanged.
            if (minimumFetchInterval >= 0) {
                this.minimumFetchInterval = minimumFetchInterval;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
        }
    }

    /**
     * Private, so instances come only from SettingsBuilder.build.
     */
    private RemoteConfigSettings(SettingsBuilder settingsBuilder) {
        this.fetchTimeoutSeconds = settingsBuilder.fetchTimeoutSeconds;
        this.minimumFetchInterval = settingsBuilder.minimumFetchInterval;
    }

    public long getFetchTimeoutSeconds() {
        return this.fetchTimeoutSeconds;
    }

    public long getMinimumFetchInterval() {
        return this.minimumFetchInterval;
    }
}
