/*
 * Answers the three Capabilities checks by reading boolean flags from the default
 * SharedPreferences. Each check returns false when its key is unset.
 */
package app.capability

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class CodeGuardSettingsImpl(
    private val application: Application
) : Capabilities {
    /**
     * The preferences object is obtained once, but each check reads the current stored value, so
     * later writes are seen.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    override fun isAvailable(): Boolean {
        return prefs.getBoolean("codeguard_settings_isPictureInPictureEnabled", false)
    }

    override fun isEnabled(): Boolean {
        return prefs.getBoolean("codeguard_settings_disableSecureFlag", false)
    }

    override fun isSupported(): Boolean {
        return prefs.getBoolean("codeguard_settings_isDeepLinkRouterEnabled", false)
    }
}
