/*
 * Stores and reads typed preference values in the DataStore returned by loyaltyDataStore for the
 * held context, turning reads into a Flow with a caller-supplied fallback.
 */
package app.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PreferencesStore2(private val context: Context) {

    suspend fun clear() {
        loyaltyDataStore(context).edit { prefs -> prefs.clear() }
    }

    fun <T> observe(key: Preferences.Key<T>, default: T): Flow<T> {
        // Each stored snapshot is mapped again, so an absent key yields default on every emission.
        return loyaltyDataStore(context).data.map { prefs ->
            prefs.get(key) ?: default
        }
    }

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        loyaltyDataStore(context).edit { prefs -> prefs[key] = value }
    }
}
