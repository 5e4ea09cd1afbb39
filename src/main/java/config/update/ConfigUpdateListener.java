/*
 * Callback for config updates: onUpdate receives the changed keys, onError a Remote Config
 * failure.
 */
package config.update;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
    void onError(FirebaseRemoteConfigException firebaseRemoteConfigException);

    void onUpdate(ConfigUpdate configUpdate);
}
