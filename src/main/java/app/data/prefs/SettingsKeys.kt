/*
 * Fixes the name and value type of each DataStore preference key for the loyalty settings. Each
 * function builds a new key on every call, and DataStore matches keys by name, so repeated calls
 * reach the same stored value.
 */
package app.data.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The keys LoyaltyRepository stores its settings under in the loyalty DataStore.
 */
internal object SettingsKeys {
    fun brandCodeKey(): Preferences.Key<String> = stringPreferencesKey("brand_code")
    fun columnCountKey(): Preferences.Key<Int> = intPreferencesKey("column_count")
    /**
     * Stored as "selected_slot", a name that differs from the function's; changing the string
     * leaves values saved under the old name unread.
     */
    fun selectedIdKey(): Preferences.Key<Int> = intPreferencesKey("selected_slot")
    /**
     * The token is saved under "last_token", the same value lastTokenFlow exposes.
     */
    fun tokenKey(): Preferences.Key<String> = stringPreferencesKey("last_token")
    fun seenTokenIdsKey(): Preferences.Key<Set<String>> = stringSetPreferencesKey("seen_token_ids")
    fun favoriteTokensKey(): Preferences.Key<Set<String>> = stringSetPreferencesKey("favorite_tokens")
    fun enabledKey(): Preferences.Key<Boolean> = booleanPreferencesKey("enabled")
    fun loyaltyLevelKey(): Preferences.Key<Int> = intPreferencesKey("loyalty_level")
    /**
     * The muted flag is saved as "onboarding_video_muted", so it is kept apart from the general
     * "enabled" flag.
     */
    fun mutedKey(): Preferences.Key<Boolean> = booleanPreferencesKey("onboarding_video_muted")
}
