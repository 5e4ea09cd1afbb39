/*
 * Builds a ScreenGraph from the recorder's root view group, stacking its grouped Compose nodes one
 * after another from the scroll container's top. The generated graph gets the given screen name
 * and the name from provideScreenName(). Returns null when there is no root view group.
 */
package com.solraren.android.sdk

import android.view.View
import com.solraren.android.common.analytics.ViewNode

fun ComposeLazyScreenRecorder.generateScreenGraph(
    screenStateCapture: ViewCaptureHelper,
    composeCaptureResult: ComposeLazySnapshot,
    pruneViewGroups: (isPrunableView: View, asViewInfo: ViewInfo) -> Unit,
    screenName: String,
): ScreenGraph? {
    // Without a root view group nothing can be captured, so null is returned.
    val rootViewGroup = rootViewGroup() ?: return null

    val screenGraphGenerator = screenGraphGenerator

    val customVars = customVarsHolder.customVars

    val externalViewsProcessor = externalViewsProcessor

    val viewBitmapRequest = ViewBitmapRequest(viewGroup = rootViewGroup(), includeBackground = false)

    val composeInterfaceHolder = composeInterfaceHolder

    val composeViewNodes = run {
        val screenTop: Int = composeCaptureResult.scrollContainerRect.top
        var currentY = screenTop
        val stableNodes = mutableListOf<ViewNode>()

        // toSortedMap() orders the entries by key.
        composeNodes.toSortedMap().forEach {
            val values = it.value

            // The smallest top and largest bottom give a group's vertical extent. An empty group
            // would leave them at Int.MAX_VALUE and Int.MIN_VALUE.
            val minLeft = values.fold(Int.MAX_VALUE) { acc, node -> minOf(node.bounds.top, acc) }
            val maxBottom = values.fold(Int.MIN_VALUE) { acc, node -> maxOf(node.bounds.bottom, acc) }

            // Example: with screenTop 50 and a group whose smallest top is 100 and largest bottom
            // is 300, the offset is -50. currentY then becomes 250 for the next group.
            val offset = currentY - minLeft

            values.forEach { viewNode ->
                val node = viewNode.toComposeNode(offset = offset, horizontalOffset = 0)
                stableNodes.add(node)
            }

            // Update y for next item
            currentY += maxBottom - minLeft
        }
        stableNodes
    }

    return screenGraphGenerator
        .generate(
            viewGroup = rootViewGroup,
            customVars = customVars,
            externalViewInfoProcessingStrategy = externalViewsProcessor,
            viewCaptureHelper = screenStateCapture,
            viewBitmapRequest = viewBitmapRequest,
            composeInterfaceProvider = ComposeLazyScreenRecorder.ComposeInterfaceNodes(composeInterfaceHolder, composeViewNodes),
            pruneViewGroups = pruneViewGroups,
        ).apply {
            this.screenName = screenName
            this.screenNameFromProvider = provideScreenName()
        }
}
