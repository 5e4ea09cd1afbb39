package com.solraren.android.sdk

import com.solraren.android.common.features.preferences.PreferencesStore

internal class ExplanationControllerImpl(
    private val liveActivityProvider: LiveActivityProvider,
    private val dialogManager: DialogManager,
    private val preferenceStore: PreferencesStore,
    private val onExplanationDismissed: () -> Unit
) : ExplanationController {

    private var explanationCallback: ((ExplanationState) -> Unit)? = null

    /**
     * Finishes the explanation process: notifies the dismissal and clears the stored callback.
     */
    override fun onComplete() {
        // Runs the dismissal hook first, then drops the stored callback so nothing from this
        // explanation stays referenced once it completes.
        onExplanationDismissed()
        explanationCallback = null
    }

    /**
     * Stores the callback to be notified of explanation state changes.
     */
    override fun onResult(callback: (ExplanationState) -> Unit) {
        // Replaces any callback stored earlier; only the most recent one is kept.
        explanationCallback = callback
    }
}
