/*
 * Decides the recording mode by picking one policy from stored preferences and device info. It
 * builds the policies again and checks them anew on every read of mode or isEnabled, so nothing is
 * cached and each answer follows the current preferences.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.preferences.PreferencesStore

internal class ModeResolver(
    private val preferencesStore: PreferencesStore,
    private val deviceInfo: DeviceInfo
) : ModeProvider {

    override val mode: Int
        get() {
            val activePolicy = getActivePolicy()
            return activePolicy.mode()
        }

    override val isEnabled: Boolean
        get() {
            val activePolicy = getActivePolicy()
            // isEnabled is false exactly when no policy was picked; mode then comes from NoPolicy.
            return activePolicy != NoPolicy
        }

    // First applicable of primary, secondary and fallback policy, or NoPolicy.
    private fun getActivePolicy(): RecordingPolicy {
        val primaryPolicy = PrimaryPolicy(preferencesStore)
        val secondPolicy = SecondaryPolicy(preferencesStore, deviceInfo)
        val fallbackPolicy = FallbackPolicy(preferencesStore)
        val activePolicy = when {
            primaryPolicy.isApplicable() -> primaryPolicy
            secondPolicy.isApplicable() -> secondPolicy
            else -> NoPolicy
        }
        // The fallback policy is checked only after neither primary nor secondary was picked, so
        // both take precedence over it.
        return when {
            activePolicy.isApplicable() -> activePolicy
            fallbackPolicy.isApplicable() -> fallbackPolicy
            else -> NoPolicy
        }
    }
}
