package com.solraren.android.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solraren.android.common.features.preferences.PreferencesKey;
import com.solraren.android.common.features.preferences.PreferencesStore;
import com.solraren.android.common.utils.string.Strings;
import com.solraren.android.internal.features.initialize.SolrarenModule;

/**
 * Class in charge of saving data contained in ScreenPreferences.
 */
public final class SessionPreferencesWriter {

  @NonNull public final PreferencesStore preferences;
  @NonNull public final ConfigStore configStore;

  public SessionPreferencesWriter(@NonNull Context context, @NonNull ConfigStore configStore) {
    this(configStore, initPreferences(context));
  }

  public SessionPreferencesWriter(@NonNull ConfigStore configStore, @NonNull PreferencesStore preferences) {
    this.configStore = configStore;
    this.preferences = preferences;
  }

  private static PreferencesStore initPreferences(@NonNull Context context) {
    // The module lookup runs before the static store read, and its returned instance is discarded.
    SolrarenModule.getInstance(context);
    return SolrarenModule.getPreferencesStore();
  }

  /**
   * Saves the session state with Shared Preferences.
   *
   * @param screen        the screen preferences to save
   * @param saveCallback  the callback called once the session id and screen number are saved
   */
  public final void saveSessionState(@NonNull ScreenPreferences screen, @NonNull SaveCallback saveCallback) {
    int sessionId = screen.getSid();
    preferences.putInt(PreferencesKey.SESSION_ID, sessionId);

    int screenNumber = screen.getScreenCount();
    preferences.putInt(PreferencesKey.SCREEN_NUMBER, screenNumber);
    // The callback fires after the session id and screen number are written but before USER_ID. A
    // listener reading the user id here still sees the previous value.
    saveCallback.onSaved();

    BaseKeyValueStore baseStore = configStore;
    // The user id is read from the config store's uid_config entry. When it is absent, null is
    // passed to putString.
    String uid = !Strings.isNullOrEmpty("uid_config")
        ? baseStore.preferences.getString(BaseKeyValueStore.storageKey("uid_config"), null)
        : null;
    preferences.putString(PreferencesKey.USER_ID, uid);
  }
}
