/*
 * Holds three boolean DataStore preference keys for tracking and dialog flags. They are exposed
 * through getters on the single shared INSTANCE, so every reader and writer of these flags uses
 * the same key names.
 */
package app.consent3;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

final class TrackingKeys {
  public static final TrackingKeys INSTANCE = new TrackingKeys();

  private static final Preferences.Key<Boolean> firebaseTrackingAllowed = PreferencesKeys.booleanKey("firebase_tracking_allowed");

  private static final Preferences.Key<Boolean> crashlyticsTrackingAllowed = PreferencesKeys.booleanKey("crashlytics_tracking_allowed");

  private static final Preferences.Key<Boolean> usercentricsDialogOpen = PreferencesKeys.booleanKey("usercentrics_dialog_open");

  /**
   * The private constructor leaves INSTANCE as the only object, and the keys themselves are
   * static, so every getter returns the same key objects.
   */
  private TrackingKeys() {
  }

  public final Preferences.Key<Boolean> getCrashlyticsTrackingAllowed() {
    return crashlyticsTrackingAllowed;
  }

  public final Preferences.Key<Boolean> getFirebaseTrackingAllowed() {
    return firebaseTrackingAllowed;
  }

  public final Preferences.Key<Boolean> getUsercentricsDialogOpen() {
    return usercentricsDialogOpen;
  }
}
