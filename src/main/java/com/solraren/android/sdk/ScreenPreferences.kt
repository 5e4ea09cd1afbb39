/*
 * Persists the screen count and sid as integers through the preferences helper, and reads them
 * back under keys passed through SharedPrefsWrapper.namespaceKey.
 */
package com.solraren.android.sdk

import com.solraren.android.common.utils.string.Strings

internal class ScreenPreferences(private val prefsHelper: PrefsHelper) {
    fun setScreenCount(screenCount: Int) {
        prefsHelper.setInt(screenCount, "screen_count")
    }

    fun setSid(sid: Int) {
        prefsHelper.setInt(sid, "sid")
    }

    /**
     * Returns 0 when no screen count has been stored.
     */
    fun getScreenCount(): Int {
        if (Strings.isNullOrEmpty("screen_count")) {
            return 0
        }

        val prefs = prefsHelper.prefs
        return prefs.getInt(SharedPrefsWrapper.namespaceKey("screen_count"), 0)
    }

    fun getSid(): Int {
        // When no sid has been stored yet, 1 is written first, so the first call both persists and
        // returns 1. Later calls return the stored value.
        if (Strings.isNullOrEmpty("sid") || !prefsHelper.prefs.contains(SharedPrefsWrapper.namespaceKey("sid"))) {
            // Store the initial default value
            prefsHelper.setInt(INITIAL_SCREEN_ID, "sid")
        }

        if (Strings.isNullOrEmpty("sid")) {
            return INITIAL_SCREEN_ID
        }

        val prefs = prefsHelper.prefs
        return prefs.getInt(SharedPrefsWrapper.namespaceKey("sid"), INITIAL_SCREEN_ID)
    }

    companion object {
        private const val INITIAL_SCREEN_ID = 1
    }
}
