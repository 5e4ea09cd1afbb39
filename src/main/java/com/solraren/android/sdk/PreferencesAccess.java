/*
 * Wraps a PreferencesStore supplied at construction in a public final field and adds no other
 * behavior.
 */
package com.solraren.android.sdk;

import androidx.annotation.NonNull;

import com.solraren.android.common.features.preferences.PreferencesStore;

public final class PreferencesAccess {

    @NonNull
    public final PreferencesStore preferencesStore;

    public PreferencesAccess(@NonNull PreferencesStore preferencesStore) {
        this.preferencesStore = preferencesStore;

    }
}
