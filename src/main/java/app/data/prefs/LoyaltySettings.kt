/*
 * Exposes one Preferences DataStore named loyalty_settings, created lazily by the
 * preferencesDataStore delegate on Context, through a public function.
 */
package app.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore by preferencesDataStore(name = "loyalty_settings")
    fun loyaltyDataStore(context: Context): DataStore<Preferences> = context.dataStore
