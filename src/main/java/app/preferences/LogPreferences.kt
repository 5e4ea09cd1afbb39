/*
 * Base store for string-set logs kept in a private SharedPreferences file that stays unset until
 * initialize receives a Context. Until then, reads return null and writes or clears do nothing
 * beyond their debug log, because each call goes through the nullable preferences. Subclasses
 * build keys from a service type and a brand id.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import infra.InfraLogger

internal abstract class LogPreferences internal constructor() {
    private var preferences: SharedPreferences? = null

    /**
     * For example, brand "b1" with type "events" gives "events::b1".
     */
    fun buildLogKey(brandId: String, logServiceType: String): String {
        return "$logServiceType::$brandId"
    }

    fun clearLogs(key: String) {
        InfraLogger.instance.debug(TAG, "Clear logs from preferences for a key: {$key}")
        preferences?.edit()?.remove(key)?.apply()
    }

    fun storeLogs(key: String, logs: HashSet<String>) {
        InfraLogger.instance.debug(TAG, "Storing logs in preferences")
        preferences?.edit()?.putStringSet(key, logs)?.apply()
    }

    fun getLogs(key: String): Set<String?>? {
        InfraLogger.instance.debug(TAG, "Return logs from preferences")
        return preferences?.getStringSet(key, null)
    }

    fun initialize(applicationContext: Context) {
        if (preferences == null) {
            InfraLogger.instance.info(TAG, "Initializing log preferences....")
            preferences = applicationContext.getSharedPreferences(SHARED_PREF_NAME_LOG, Context.MODE_PRIVATE)
        }
    }

    companion object {

        private const val SHARED_PREF_NAME_LOG = "lp_log_shared_pref"

        private const val TAG = "LogPreferences"
    }
}
