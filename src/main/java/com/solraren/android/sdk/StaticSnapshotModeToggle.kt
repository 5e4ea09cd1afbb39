/*
 * Stores the client-mode static snapshot flag, which ViewBitmapProviderFactory reads when it
 * chooses a capturer.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.preferences.PreferencesKey

internal class StaticSnapshotModeToggle(
    private val settingsHolder: SettingsHolder,
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        settingsHolder.settingsViewModel.preferencesStore.putBoolean(
            key = PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE,
            value = enabled,
        )
    }
}
