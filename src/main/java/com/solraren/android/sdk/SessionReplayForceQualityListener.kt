/*
 * Reacts to the switch that forces session-replay quality in the settings screen. The new switch
 * state is saved, and turning it off resets the forced FPS and image quality to their defaults.
 * The FPS and image-quality seek bars are then shown with their stored values, or hidden. All
 * reads and writes go through the fragment's settings view model.
 */
package com.solraren.android.sdk

import android.view.View
import com.solraren.android.R
import com.solraren.android.analytics.internal.features.clientmode.ui.settings.components.SolrarenSeekBarPreference
import com.solraren.android.common.features.preferences.PreferencesKey

/**
 * Implements (Boolean) -> Unit, so an instance can be passed wherever a checked-state callback is
 * expected.
 */
internal class SessionReplayForceQualityListener(
    private val fragment: SettingsFragment,
    private val rootView: View
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.settingsViewModel.preferenceStore.putBoolean(
            PreferencesKey.DEVELOPER_SESSION_REPLAY_FORCE_QUALITY_LEVEL,
            checked
        )
        // Turning the override off resets the stored FPS to its default, so re-enabling it later
        // starts from the default rather than from the last forced value.
        if (!checked) {
            fragment.settingsViewModel.preferenceStore.putInt(
                PreferencesKey.DEVELOPER_SESSION_REPLAY_FPS_VALUE,
                fragment.settingsViewModel.getDefaultFpsValue()
            )
        }
        // Image quality gets the same reset; both resets happen before the seek bars below read
        // the store.
        if (!checked) {
            fragment.settingsViewModel.preferenceStore.putInt(
                PreferencesKey.DEVELOPER_SESSION_REPLAY_IMAGE_QUALITY_VALUE,
                fragment.settingsViewModel.getDefaultImageQualityValue()
            )
        }
        rootView.findViewById<SolrarenSeekBarPreference>(R.id.solraren_session_replay_force_fps_preference)
            .also {
                // Reads back the flag written at the top of this method, rather than using checked
                // directly.
                if (fragment.settingsViewModel.preferenceStore.getBoolean(PreferencesKey.DEVELOPER_SESSION_REPLAY_FORCE_QUALITY_LEVEL, false)) {
                    it.setCurrentValue(
                        fragment.settingsViewModel.preferenceStore.getInt(
                            PreferencesKey.DEVELOPER_SESSION_REPLAY_FPS_VALUE,
                            fragment.settingsViewModel.getDefaultFpsValue()
                        )
                    )
                    // A new listener is attached each time the bar is shown.
                    it.setOnSeekBarChangeListener(SessionReplayFpsListener(fragment))
                    show(it)
                } else {
                    hide(it)
                }
            }

        rootView.findViewById<SolrarenSeekBarPreference>(R.id.solraren_session_replay_image_quality_preference)
            .also {
                if (fragment.settingsViewModel.preferenceStore.getBoolean(PreferencesKey.DEVELOPER_SESSION_REPLAY_FORCE_QUALITY_LEVEL, false)) {
                    it.setCurrentValue(
                        fragment.settingsViewModel.preferenceStore.getInt(
                            PreferencesKey.DEVELOPER_SESSION_REPLAY_IMAGE_QUALITY_VALUE,
                            fragment.settingsViewModel.getDefaultImageQualityValue()
                        )
                    )
                    // The image-quality bar uses SettingsQualityListener, while the FPS bar uses
                    // SessionReplayFpsListener.
                    it.setOnSeekBarChangeListener(SettingsQualityListener(fragment))
                    show(it)
                } else {
                    hide(it)
                }
            }
    }
}
