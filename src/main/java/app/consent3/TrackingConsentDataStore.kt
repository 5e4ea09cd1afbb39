/*
 * Holds one process-wide preferences DataStore for consent flags behind a private delegate and
 * exposes it only through the extension below, since two DataStores on one file fail.
 */
package app.consent3

import android.content.Context

import androidx.datastore.core.DataStore

import androidx.datastore.preferences.preferencesDataStore

import androidx.datastore.preferences.core.Preferences

private val Context.trackingConsentDataStore: DataStore<Preferences> by preferencesDataStore("tracking_consent_preferences")

/**
 * Returns the preferences [DataStore] that holds the [TrackingKeys] flags.
 */
fun Context.getConsentDataStore(): DataStore<Preferences> = trackingConsentDataStore
