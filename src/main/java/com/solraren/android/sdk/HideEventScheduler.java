/*
 * Reads and clears two hide-event entries in a KeyValueStore: the scheduled app hide event and the
 * pending-hide flag.
 */
package com.solraren.android.sdk;

import androidx.annotation.NonNull;

import com.solraren.android.common.utils.string.Strings;

public final class HideEventScheduler {

  public HideEventScheduler(@NonNull KeyValueStore settings) {
    this.store = settings;
  }

  public final String getScheduledHideEvent() {
    BaseKeyValueStore baseStore = this.store;
    if (Strings.isNullOrEmpty("scheduled_app_hide_event")) {
      return null;
    }
    // Reads through the base store's preferences with the key built by storageKey, passing null as
    // the fallback, instead of going through a KeyValueStore getter.
    return baseStore.preferences.getString(BaseKeyValueStore.storageKey("scheduled_app_hide_event"), null);
  }

  public final void clearScheduledHideEvent() {
    store.remove("scheduled_app_hide_event");
  }

  public final void clearHideEventPending() {
    store.remove("is_hide_event_pending");
  }

  @NonNull
  public final KeyValueStore store;
}
