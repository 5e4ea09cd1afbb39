/*
 * Drives the overlay's snapshot flow: it works out which scroll container the current screen has
 * and launches the matching capture, then opens the overlay editor when the capture finishes.
 * launchInitialCapture is the entry point. It builds a config from the view group held by
 * glassPane, then either runs a regular capture or hands off to one of the scroll, recycler,
 * Compose scroll or Compose lazy launchers. Every coroutine is a child of one shared Job, and each
 * reports progress through snapshotStateFlow, which a collector forwards to the pausing
 * controller. release cancels that work and puts scroll positions back.
 */
package com.solraren.android.sdk

import android.app.Activity
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.solraren.android.analytics.internal.features.clientmode.ui.overlay.CurrentSnapshotActivityLifecycleObserver
import com.solraren.android.common.communication.ComposeLazyScroller
import com.solraren.android.common.communication.ComposePageScroller
import com.solraren.android.common.features.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class OverlayViewModel(
    private val regularSnapshotCaptureUseCase: RegularSnapshotCaptureUseCase,
    private val scrollViewCaptureUseCase: ScrollViewCaptureUseCase,
    private val recyclerViewCaptureUseCase: RecyclerCaptureUseCase,
    private val composeScrollUseCase: ComposeScrollUseCase,
    private val verticalComposeLazyUseCase: VerticalComposeLazyUseCase,
    private val glassPane: CustomVarsHolder,
    private val snapshotConfigCreator: SnapshotConfigCreator,
    private val navigator: Navigator,
    private val snapshotStateFlow: MutableStateFlow<SnapshotState>,
    private val snapshotPausingController: SnapshotPausingController,
) {
    private val logger = Logger("OverlayViewModel")
    /**
     * Every scope built here uses this Job as its parent, so release can stop all of them with
     * cancelChildren. That call leaves the Job itself active, so later launches still run.
     */
    private val coroutineContext: CoroutineContext = Job() + Dispatchers.Default

    /**
     * The observer receives this view model, so lifecycle events of the snapshotted screen can
     * call back into it.
     */
    private val currentSnapshotActivityLifecycleObserver =
        CurrentSnapshotActivityLifecycleObserver(this@OverlayViewModel)

    @UiThread
    internal fun attachLifecycleObserver() {
        // Nothing is registered when the view group reference has been cleared or no lifecycle
        // owner is found in its view tree.
        glassPane.viewGroupRef.get()?.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(
            currentSnapshotActivityLifecycleObserver,
        )
    }

    @MainThread
    internal fun launchInitialCapture() {
        CoroutineScope(coroutineContext).launch {
            launch {
                // This collector is a child of the outer coroutine and runs until release cancels
                // it. Each state change is mapped to a controller call: Pending starts a snapshot,
                // Capturing resets the auto-resume time and Generated finishes it.
                snapshotStateFlow.collectLatest { snapshotState ->
                    when (snapshotState) {
                        is SnapshotState.Pending -> {
                            snapshotPausingController.onSnapshotStarted()
                        }
                        is SnapshotState.Capturing -> {
                            snapshotPausingController.resetLastAutoResumeExecutionTime()
                        }
                        is SnapshotState.Generated -> {
                            snapshotPausingController.onSnapshotFinished()
                        }
                    }
                }
            }
            var snapshotConfig: SnapshotConfig? = null
            glassPane.run {
                try {
                    // A Compose config is built only when the holder reports a nested decorator
                    // view and its regular capture is not yet finished. In every other case the
                    // view-based config is used.
                    snapshotConfig = if (hasNestedDecoratorView() && !finishedRegularCapture) {
                        snapshotConfigCreator.createComposeConfig(viewGroupRef)
                    } else {
                        snapshotConfigCreator.createSnapshotConfig(viewGroupRef)
                    }
                } catch (exception: Exception) {
                    logger.error("Error while creating snapshot config", exception)
                }
            }

            val currentScrollScreenViewRecord = snapshotConfig?.scrollContainerNode

            if (currentScrollScreenViewRecord == null &&
                regularSnapshotCaptureUseCase.canCapture()
            ) {
                // This runs only when no scroll container was found. Because a StateFlow replays
                // its current value, the wait below returns at once if the flow already holds
                // Generated.
                regularSnapshotCaptureUseCase.captureRegularScreen()
                // Wait for the capture to complete
                snapshotStateFlow.first { state -> state == SnapshotState.Generated }
                navigator.navigateToOverlayEditor(
                    glassPane.getScreenName(),
                )
            }

            // A null record lands in the else branch, so a regular capture never also starts a
            // scroll capture.
            when (currentScrollScreenViewRecord) {
                is ScrollContainerNode.LongVertical -> {
                    if (scrollViewCaptureUseCase.shouldIgnoreForConfig(
                            currentScrollScreenViewRecord.renderIdentifier.identifier,
                        )
                    ) {
                        // The labelled return ends only the outer coroutine's body. Its state
                        // collector stays active as a child.
                        return@launch
                    }

                    launchSnapshotCapture(currentScrollScreenViewRecord)
                }

                is ScrollContainerNode.Recycler -> {
                    if (recyclerViewCaptureUseCase.shouldIgnoreForConfig(
                            currentScrollScreenViewRecord.renderIdentifier.identifier,
                        )
                    ) {
                        return@launch
                    }

                    launchRecorderCapture(currentScrollScreenViewRecord)
                }

                is ScrollContainerNode.Compose -> {
                    if (scrollViewCaptureUseCase.shouldIgnoreForConfig(
                            currentScrollScreenViewRecord.renderIdentifier.identifier,
                        )
                    ) {
                        return@launch
                    }
                    when (val scrollContainerInfo = currentScrollScreenViewRecord.scrollContainerInfo) {
                        is VerticalComposeScroll -> {
                            val initialScrollState =
                                scrollContainerInfo.scrollState
                            launchComposeScroll(initialScrollState)
                        }

                        is VerticalComposeLazy -> {
                            val initialScrollState =
                                scrollContainerInfo.state

                            launchComposeLazyScroll(initialScrollState)
                        }

                        else -> {
                            // Through the collector above, this emission also calls
                            // onSnapshotFinished on the pausing controller.
                            snapshotStateFlow.tryEmit(
                                SnapshotState.Generated,
                            ) // Avoid blocking snapshot pending state
                            logger.warning("Unsupported scroll container info type: $scrollContainerInfo")
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    internal fun getScreenName(): String = glassPane.getScreenName()

    /**
     * Falls back to an empty context when the view group reference has been cleared.
     */
    @UiThread
    internal fun getCurrentScreenContext(): ScreenContext =
        glassPane.viewGroupRef.get()?.let { screenViewRootNode ->
            snapshotConfigCreator.getCurrentScreenContext(
                screenViewRootNode,
            )
        } ?: ScreenContext.EmptyScreenContext()

    /**
     * Before it launches, this marks an auto-resume execution, moves the state to Pending and
     * clears the use case's capture state when shouldResetId asks for it for this identifier. The
     * editor opens from the use case's onFinish callback.
     */
    @MainThread
    private fun launchSnapshotCapture(
        currentScrollScreenViewRecord: ScrollContainerNode.AndroidView,
    ) {
        CoroutineScope(coroutineContext).launch {
            if (scrollViewCaptureUseCase.canCapture(currentScrollScreenViewRecord)) {
                val identifier = currentScrollScreenViewRecord.renderIdentifier.identifier

                snapshotPausingController.onAutoResumeExecution()
                snapshotStateFlow.tryEmit(SnapshotState.Pending)

                if (scrollViewCaptureUseCase.state.shouldResetId(identifier)) {
                    scrollViewCaptureUseCase.state.reset()
                }

                scrollViewCaptureUseCase.launch(
                    scrollViewChild = currentScrollScreenViewRecord.renderIdentifier,
                    onFinish = {
                        navigator.navigateToOverlayEditor(getScreenName())
                    },
                )
            }
        }
    }

    @MainThread
    private fun launchComposeScroll(
        initialScrollState: ComposePageScroller,
    ) {
        CoroutineScope(coroutineContext + Dispatchers.Default).launch {
            // The Activity is taken from the view group's own context first, then from its root
            // view's context.
            val currentActivity = glassPane.viewGroupRef.get()?.context as? Activity
                ?: glassPane.viewGroupRef.get()?.rootView?.context as? Activity

            currentActivity ?: return@launch // Activity is required to take a snapshot
            if (composeScrollUseCase.canCapture(initialScrollState)) {
                snapshotPausingController.onAutoResumeExecution()
                snapshotStateFlow.tryEmit(SnapshotState.Pending)

                // A null control means there is nothing to collect. Otherwise every emission of
                // onSnapshotFinished opens the editor again.
                val snapshotControl = composeScrollUseCase.launch(
                    SnapshotControl(initialScrollState, currentActivity),
                )
                snapshotControl?.onSnapshotFinished?.collect {
                    navigator.navigateToOverlayEditor(getScreenName())
                }
            }
        }
    }

    @MainThread
    private fun launchComposeLazyScroll(scrollState: ComposeLazyScroller) {
        CoroutineScope(coroutineContext + Dispatchers.Default).launch {
            if (verticalComposeLazyUseCase.canCapture(scrollState)) {
                val snapshotControl = verticalComposeLazyUseCase.launch(
                    SnapshotControl(
                        lazyState = scrollState,
                        context = glassPane.viewGroupRef.get()?.context as? Activity, // Cast context to activity if possible
                    ),

                )

                snapshotControl?.onSnapshotFinished?.collect {
                    navigator.navigateToOverlayEditor(
                        glassPane.getScreenName(),
                    )

                    snapshotPausingController.onSnapshotFinished()
                    verticalComposeLazyUseCase.state.reset()
                }
            }
        }
    }

    @MainThread
    private fun launchRecorderCapture(recyclerViewRecord: ScrollContainerNode.AndroidView) {
        CoroutineScope(coroutineContext).launch {
            if (recyclerViewCaptureUseCase.canCapture(recyclerViewRecord)) {
                snapshotPausingController.onAutoResumeExecution()
                snapshotStateFlow.tryEmit(SnapshotState.Pending)

                if (recyclerViewCaptureUseCase.state.shouldResetId(
                        recyclerViewRecord.renderIdentifier.identifier,
                    )
                ) {
                    recyclerViewCaptureUseCase.state.reset()
                }

                recyclerViewCaptureUseCase.launch(
                    scrollViewChild = recyclerViewRecord.renderIdentifier,
                    onFinish = {
                        navigator.navigateToOverlayEditor(
                            getScreenName(),
                        )
                    },
                )
            }
        }
    }

    @UiThread
    internal fun release() {
        // This runs first so no capture coroutine keeps working while the use case state below is
        // torn down.
        coroutineContext.cancelChildren()

        scrollViewCaptureUseCase.state.onFinish()
        scrollViewCaptureUseCase.pendingView = null
        // And bring back scroll to the beginning
        CoroutineScope(Dispatchers.Main).launch {
            scrollViewCaptureUseCase.scrollToBeginning()
        }
        recyclerViewCaptureUseCase.pendingRecyclerView = null
        recyclerViewCaptureUseCase.state.onFinish()
        // The saved layout state is applied to the recycler's layout manager before currentState
        // is cleared. Without it the list would stay at its captured scroll position.
        recyclerViewCaptureUseCase.currentState?.let { state ->
            state.savedLayoutState?.let { layoutState ->
                state.recyclerViewRef.get()?.layoutManager?.onRestoreInstanceState(
                    layoutState,
                )
            }
        }
        recyclerViewCaptureUseCase.currentState = null
    }
}
