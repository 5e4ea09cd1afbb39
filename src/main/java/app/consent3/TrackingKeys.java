package app.consent3;

import preferences.Preferences;
import preferences.PreferencesKeys;

/**
 * The strings given to booleanKey are the stored preference names. Renaming one leaves earlier
 * saved values under the old name, where they are no longer read.
 */
final class TrackingKeys {
  public static final TrackingKeys INSTANCE = new TrackingKeys();

  private static final Preferences.Key firebaseTrackingAllowed = PreferencesKeys.booleanKey("firebase_tracking_allowed");

  private static final Preferences.Key crashlyticsTrackingAllowed = PreferencesKeys.booleanKey("crashlytics_tracking_allowed");

  private static final Preferences.Key usercentricsDialogOpen = PreferencesKeys.booleanKey("usercentrics_dialog_open");

  private TrackingKeys() {
  }

  public final Preferences.Key getCrashlyticsTrackingAllowed() {
    return crashlyticsTrackingAllowed;
  }

  public final Preferences.Key getFirebaseTrackingAllowed() {
    return firebaseTrackingAllowed;
  }

  public final Preferences.Key getUsercentricsDialogOpen() {
    return usercentricsDialogOpen;
  }
}
