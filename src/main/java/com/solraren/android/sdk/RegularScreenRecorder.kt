/*
 * Records a screen with no scroll container by passing the current view group, screen name, id and
 * custom vars to ScreenGraphProducer. It is the EmptySnapshot form of ScreenNameProvider, and it
 * sends no start or release notifications.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow

internal class RegularScreenRecorder(
    private val screenGraphProducer: ScreenGraphProducer,
    snapshotStateFlow: MutableStateFlow<SnapshotState>,
    private val callback: ScreenRecordCallback,
    glassPane: CustomVarsHolder,
    private val composeScreenGraphGenerator: ComposeScreenGraphGenerator,
) : ScreenNameProvider<ScrollSnapshot.EmptySnapshot>(snapshotStateFlow, glassPane) {

    private val logger = Logger("RegularScreenRecorder")

    override fun getLogger(): Logger = logger

    /**
     * Both non-null assertions throw if there is no current view group or screen name, so those
     * must be set before a capture.
     */
    override suspend fun captureRegularScreen(snapshot: ScrollSnapshot.EmptySnapshot) {
        screenGraphProducer.obtain(
            viewGroup = getCurrentViewGroup()!!,
            screenName = getScreenName()!!,
            screenId = getScreenId(),
            customVars = glassPane.getCustomVars(),
            callback = callback,
            nodeCreator = composeScreenGraphGenerator,
        )
    }

    /**
     * No precondition applies to an empty snapshot, so running is always allowed.
     */
    override fun canRun(context: ScrollSnapshot.EmptySnapshot): Boolean {
        return true
    }

    override fun onRelease() {
        // No notifications
    }

    override fun onStart(context: ScrollSnapshot.EmptySnapshot) {
        // No notifications
    }
}
