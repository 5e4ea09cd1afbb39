/*
 * Reads the SCREEN_NUMBER preference, treating a missing value as 0, and returns EVALUATE for any
 * nonzero value, negatives included, otherwise PROPAGATE_STOP.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.preferences.PreferencesKey
import com.solraren.android.common.features.preferences.PreferencesStore

internal class ScreenNumberCheck(
    private val preferences: PreferencesStore
) : () -> PropagationResult {
    override fun invoke(): PropagationResult {
        val shouldSendSnapshotBasedOnScreenNumber = preferences.getInt(
            PreferencesKey.SCREEN_NUMBER,
            0
        ) != 0
        
        return if (shouldSendSnapshotBasedOnScreenNumber) {
            PropagationResult.EVALUATE
        } else {
            PropagationResult.PROPAGATE_STOP
        }
    }
}
