/*
 * Builds one screen graph from a live view group and reports it through snapshotStateFlow and a
 * callback. A capture helper from ViewBitmapProviderFactory is used to describe the root and to
 * walk the tree. Screens without external views finish here, while screens with them are finished
 * by ExternalViewsProcessor.
 */
package com.solraren.android.sdk

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.AnyThread
import com.solraren.android.api.model.CustomVar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Produce screen graph for the system.
 */
@AnyThread
internal class ScreenGraphProducer(
    private val externalViewsProcessor: ExternalViewsProcessor,
    private val snapshotStateFlow: MutableStateFlow<SnapshotState>,
    private val treeTraverser: ScreenGraphGenerator,
    private val viewBitmapProviderFactory: ViewBitmapProviderFactory,
) {

    @SuppressLint("NewApi")
    @Suppress("LongParameterList")
    internal suspend fun obtain(
        viewGroup: ViewGroup, // viewGroup must always be for Main thread
        screenName: String,
        screenId: String,
        customVars: Array<CustomVar>,
        callback: ExternalViewCallback,
        nodeCreator: ComposePredicate,
    ) {
        // Passing false leaves the static-mode choice to the stored preference.
        val capturer = viewBitmapProviderFactory.createStrategy(false)
        val helper = capturer.captureSnapshot()
        // Root metadata is taken before the state becomes Capturing, and the same helper instance
        // is reused by the traversal below.
        val screenViewRootMetadata = helper.describeViewGroup(viewGroup)
        snapshotStateFlow.tryEmit(SnapshotState.Capturing)

        val screenViewRootNode = treeTraverser.generate(
            viewGroup,
            customVars,
            externalViewsProcessor,
            helper,
            ViewBitmapRequest(viewGroup, helper.isReady()),
            nodeCreator,
            TraversalMode.DEFAULT,
        )

        screenViewRootNode.screenName = screenName
        screenViewRootNode.screenId = screenId

        // With external views present, this method emits no Generated state. The processor
        // receives the flow and the callback and is in charge of finishing.
        if (externalViewsProcessor.hasExternalViews()) {

            externalViewsProcessor.process(
                screenGraph = screenViewRootNode,
                metadata = screenViewRootMetadata,
                helper = helper,
                callback = callback,
                snapshotStateFlow = snapshotStateFlow,
            )
        } else {
            // Generated is emitted before the callback, so code waiting on the flow may continue
            // before onCaptured has run.
            snapshotStateFlow.tryEmit(SnapshotState.Generated)
            callback.onCaptured(
                screenGraph = screenViewRootNode,
                metadata = screenViewRootMetadata,
                isCapturingStatic = helper.isReady(),
            )
        }
    }
}
