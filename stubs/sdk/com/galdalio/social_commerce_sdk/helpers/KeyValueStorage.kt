// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.helpers

import android.content.SharedPreferences

/**
 * The SDK's small store of user and cookie values.
 */
interface KeyValueStorage {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
}

class SharedPreferencesStorage(private val preferences: SharedPreferences) : KeyValueStorage {
    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
