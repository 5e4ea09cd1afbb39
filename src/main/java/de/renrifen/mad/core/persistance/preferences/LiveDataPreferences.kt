package de.renrifen.mad.core.persistance.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * Store values and access them via [LiveData]  (emits latest [SharedPreferences] value when an [Observer] is registered)
 * Note that all getters are synchronized with [SharedPreferences]
 *
 * @constructor only uses string name openable by [Context.getSharedPreferences]
 * @param context used to create [SharedPreferences]
 * @param name of [SharedPreferences] to open
 */
class LiveDataPreferences(context: Context, name: String) {
    /**
     * Android returns one shared instance per name in the process, so writes through another
     * object with this name still reach these listeners.
     */
    private val sharedPreferences = context.getSharedPreferences(name,  Context.MODE_PRIVATE)

    /**
     * Every [getX] method for liveData can call this method to get value from [sharedPreferences].
     * On preferences changed, only differing value are set as new value of liveData
     */
    private abstract class SharedPreferencesLiveData<T>(
        val sharedPreferences: SharedPreferences,
        val key: String,
        val defaultValue: T
    ) : LiveData<T>(), SharedPreferences.OnSharedPreferenceChangeListener {
        // Makes sure the first read after becoming active is always emitted, even if it equals the
        // current value.
        private var didSetInitialValue = false

        abstract fun getValueFromPreferences(
            sharedPreferences: SharedPreferences,
            key: String, defaultValue: T
        ): T

        override fun onActive() {
            super.onActive()
            // Reading before registering gives a new observer the stored value at once, including
            // changes made while this was inactive.
            onSharedPreferenceChanged(sharedPreferences, key)
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onInactive() {
            // Listening only while observers are active means changes made while inactive are not
            // seen until onActive reads the value again.
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
            super.onInactive()
        }

        /**
         * Called when a shared preference changes
         *
         * @param sharedPreferences the [SharedPreferences] instance associated
         * @param changedKey The key of the preferences which was changed, added, or removed
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
            // check if logic for that value is needed
            if (changedKey != null && key != changedKey) return

            // Reads through the field, not the nullable parameter, so a null instance in the
            // callback cannot affect the read.
            val newValue = getValueFromPreferences(this.sharedPreferences, key, defaultValue)
            // if first time (with an Observer) called or value differs from lastValue set new Value otherwise ignore
            if (!didSetInitialValue || newValue != value) {
                didSetInitialValue = true
                value = newValue
            }
        }
    }

    // region***   get liveData

    fun getBoolean(key: String, defaultValue: Boolean): LiveData<Boolean> = object : SharedPreferencesLiveData<Boolean>(sharedPreferences, key, defaultValue) {
        override fun getValueFromPreferences(sharedPreferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)
    }
    fun getFloat(key: String, defaultValue: Float): LiveData<Float> = object : SharedPreferencesLiveData<Float>(sharedPreferences, key, defaultValue) {
        override fun getValueFromPreferences(sharedPreferences: SharedPreferences, key: String, defaultValue: Float): Float = sharedPreferences.getFloat(key, defaultValue)
    }
    fun getInt(key: String, defaultValue: Int): LiveData<Int> = object : SharedPreferencesLiveData<Int>(sharedPreferences, key, defaultValue) {
        override fun getValueFromPreferences(sharedPreferences: SharedPreferences, key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)
    }
    fun getLong(key: String, defaultValue: Long): LiveData<Long> = object : SharedPreferencesLiveData<Long>(sharedPreferences, key, defaultValue) {
        override fun getValueFromPreferences(sharedPreferences: SharedPreferences, key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)
    }
    fun getString(key: String, defaultValue: String): LiveData<String> = object : SharedPreferencesLiveData<String>(sharedPreferences, key, defaultValue) {
        // getString only returns null for a stored null. Because of this fallback, callers always
        // get a non-null String.
        override fun getValueFromPreferences(sharedPreferences: SharedPreferences, key: String, defaultValue: String): String =
            sharedPreferences.getString(key, defaultValue) ?: ""
    }

    // endregion

    // region***   get now

    fun getBooleanValue(key: String, defaultValue: Boolean) = sharedPreferences.getBoolean(key, defaultValue)
    fun getFloatValue(key: String, defaultValue: Float) = sharedPreferences.getFloat(key, defaultValue)
    fun getIntValue(key: String, defaultValue: Int) = sharedPreferences.getInt(key, defaultValue)
    fun getLongValue(key: String, defaultValue: Long) = sharedPreferences.getLong(key, defaultValue)
    fun getStringValue(key: String, defaultValue: String): String = sharedPreferences.getString(key, defaultValue) ?: ""

    // endregion

    // region***   store

    fun putBoolean(key: String, value: Boolean) { sharedPreferences.edit().putBoolean(key, value).apply() }
    /**
     * apply updates memory at once and writes to disk in the background. The change listeners fire
     * for the key, so matching LiveData updates.
     */
    fun putFloat(key: String, value: Float) { sharedPreferences.edit().putFloat(key, value).apply() }
    fun putInt(key: String, value: Int) { sharedPreferences.edit().putInt(key, value).apply() }
    fun putLong(key: String, value: Long) { sharedPreferences.edit().putLong(key, value).apply() }
    fun putString(key: String, value: String) { sharedPreferences.edit().putString(key, value).apply() }

    // endregion

    /** Removes the preference identified by key. */
    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    /** Removes all key/value pairs from the preferences. */
    fun clear() { sharedPreferences.edit().apply { sharedPreferences.all.keys.forEach { remove(it) } }.commit() }
}
