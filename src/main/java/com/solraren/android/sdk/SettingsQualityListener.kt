package com.solraren.android.sdk

import com.solraren.android.common.features.preferences.PreferencesKey

/** Persists the session-replay image-quality preference when the user picks a quality level. */
internal class SettingsQualityListener(private val owner: SettingsHost) : (Int) -> Unit {
    /**
     * Stored as given, with no range check, replacing any earlier value.
     */
    override fun invoke(quality: Int) {
        owner.settingsViewModel.preferences.putInt(
            PreferencesKey.DEVELOPER_SESSION_REPLAY_IMAGE_QUALITY_VALUE,
            quality,
        )
    }
}
