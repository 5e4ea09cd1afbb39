/*
 * Fetches the preferences store from SolrarenModule once at construction and keeps it in a final
 * field.
 */
package com.solraren.android.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solraren.android.common.features.preferences.PreferencesStore;
import com.solraren.android.internal.features.initialize.SolrarenModule;

/**
 * Holds the preferences store obtained from the Solraren module.
 */
public final class PreferencesHolder {

  @NonNull
  public final PreferencesStore preferences;

  public PreferencesHolder(@NonNull Application application) {
    // Called first with the application and its return value discarded, before the static
    // getPreferencesStore is read.
    SolrarenModule.getInstance(application);
    this.preferences = SolrarenModule.getPreferencesStore();
  }

}
