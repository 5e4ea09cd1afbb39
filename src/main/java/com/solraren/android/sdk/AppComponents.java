/*
 * Bundles the application with its preferences store, the SDK key-value store and a logger created
 * per instance, so callers can pass one object instead of four.
 */
package com.solraren.android.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solraren.android.common.features.logging.Logger;
import com.solraren.android.common.features.preferences.PreferencesStore;

/**
 * App level components.
 */
public final class AppComponents {

  /**
   * Preferences store.
   */
  @NonNull
  public final PreferencesStore preferences;

  /**
   * Key-value store for SDK data.
   */
  @NonNull
  public final KeyValueStore dataStore;

  /**
   * Android logger
   */
  @NonNull
  public final Logger logger = new Logger();

  /**
   * Android application
   */
  @NonNull
  public final Application application;

  public AppComponents(@NonNull Application application, @NonNull PreferencesStore dataStore, @NonNull KeyValueStore csStore) {
    // The second argument fills preferences and the third fills dataStore, so the parameter names
    // do not match the fields they set.
    this.preferences = dataStore;
    this.dataStore = csStore;
    this.application = application;
  }
}
