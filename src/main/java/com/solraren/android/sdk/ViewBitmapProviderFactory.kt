package com.solraren.android.sdk

import android.annotation.SuppressLint
import android.os.Build
import com.solraren.android.common.features.preferences.PreferencesKey
import com.solraren.android.common.features.preferences.PreferencesStore

/**
 * Chooses the screen capturer for each capture from the static-mode flag and the device API level.
 */
internal class ViewBitmapProviderFactory(
    private val liveActivityProvider: LiveActivityProvider,
    private val preferencesStore: PreferencesStore,
) {

    /**
     * Read once, when the factory is created.
     */
    private val sdkVersion = Build.VERSION.SDK_INT

    @SuppressLint("NewApi")
    internal fun createStrategy(forceCaptureStaticSnapshot: Boolean): ScreenCapturer {
        // The preference is only read when the static capture is not forced
        val isStaticModeEnabled = forceCaptureStaticSnapshot || preferencesStore.getBoolean(
            PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE,
            false,
        )

        // Static capture also needs API 26 (O) or higher. For example, forced false, preference
        // true and SDK 25 still give DisabledScreenCapturer.
        return if (isStaticModeEnabled && sdkVersion >= Build.VERSION_CODES.O) {
            CaptureModel(ViewBitmapFactory(), liveActivityProvider)
        } else {
            DisabledScreenCapturer()
        }
    }
}
