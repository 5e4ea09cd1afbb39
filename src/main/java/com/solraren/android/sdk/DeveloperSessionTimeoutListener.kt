/*
 * Stores each flag it is invoked with under the DEVELOPER_SESSION_TIMEOUT_TO_0 preference key,
 * overwriting the earlier value.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.preferences.PreferencesKey

class DeveloperSessionTimeoutListener(private val owner: SettingsHolder) :
    (Boolean) -> Unit {

    override operator fun invoke(isEnable: Boolean) {
        owner.settingsViewModel.preferenceManager.putBoolean(
            PreferencesKey.DEVELOPER_SESSION_TIMEOUT_TO_0,
            isEnable
        )
    }

}
