// Stand-in for the evdedex messaging SDK's key-value store (no registry serves the SDK): values per key and brand, kept in memory.
package consumer

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * Values of the messaging code, each stored under its key and brandId. They are kept in memory and,
 * once [init] has been given a context, in private preferences.
 */
class KeyValueStore private constructor() {
    private val values = ConcurrentHashMap<String, Any>()
    private var preferences: SharedPreferences? = null

    private fun storageKey(key: String, brandId: String) = "$brandId::$key"

    fun init(context: Context) {
        preferences = context.getSharedPreferences("evdedex_key_value_store", Context.MODE_PRIVATE)
    }

    /** A new start of the app: the values kept in memory go. */
    fun clear() = values.clear()

    /** True once any value is stored for the brand. */
    fun hasBrand(brandId: String): Boolean {
        val prefix = "$brandId::"
        return values.keys.any { it.startsWith(prefix) } || preferences?.all?.keys?.any { it.startsWith(prefix) } == true
    }

    private fun put(key: String, brandId: String, value: Any?) {
        val k = storageKey(key, brandId)
        if (value == null) values.remove(k) else values[k] = value
        preferences?.edit()?.apply {
            when (value) {
                null -> remove(k)
                is String -> putString(k, value)
                is Boolean -> putBoolean(k, value)
                is Long -> putLong(k, value)
                is Set<*> -> putStringSet(k, value.map { it.toString() }.toSet())
            }
        }?.apply()
    }

    private fun get(key: String, brandId: String): Any? =
        values[storageKey(key, brandId)] ?: preferences?.all?.get(storageKey(key, brandId))

    fun setStringValue(key: String, brandId: String, value: String?) = put(key, brandId, value)
    fun getStringValue(key: String, brandId: String, default: String?): String? = get(key, brandId) as String? ?: default
    fun setBooleanValue(key: String, brandId: String, value: Boolean) = put(key, brandId, value)
    fun getBooleanValue(key: String, brandId: String, default: Boolean): Boolean = get(key, brandId) as Boolean? ?: default
    fun setLongValue(key: String, brandId: String, value: Long) = put(key, brandId, value)
    fun getLongValue(key: String, brandId: String, default: Long): Long = get(key, brandId) as Long? ?: default
    fun setStringSetValue(key: String, brandId: String, value: Set<String>) = put(key, brandId, value)

    @Suppress("UNCHECKED_CAST")
    fun getStringSetValue(key: String, brandId: String, default: Set<String>): Set<String> =
        get(key, brandId) as Set<String>? ?: default

    companion object {
        @JvmField
        val instance: KeyValueStore = KeyValueStore()

        @JvmStatic
        fun getInstance(): KeyValueStore = instance
    }
}
