/*
 * Describes one step of capturing a scrollable container, with a variant for RecyclerView items, a
 * ScrollView position, Compose scrollable pages, Compose lazy items, and no snapshot. Because the
 * class is sealed, a when over it can cover every case without an else branch.
 */
package com.solraren.android.sdk

import android.graphics.Point
import android.graphics.Rect
import android.view.View

import com.solraren.android.common.communication.ComposeLazyScroller
import com.solraren.android.common.communication.ComposePageScroller
import com.solraren.android.common.communication.ItemData

sealed class ScrollSnapshot {
    internal data class RecyclerView(
        val snapshotId: String,
        val itemRectangles: List<Rect>,
        val itemViews: List<View>,
        val scrollContainerRect: Rect,
        val snapshotIndices: List<Int>,
        val numberOfSnapshots: Int,
        val config: ScrollContainerNode
    ) : ScrollSnapshot() {
        /**
         * One RecyclerView snapshot can cover several indices, so this checks whether index 0 is
         * among them.
         */
        val isFirstSnapshot: Boolean get() = snapshotIndices.contains(0)

        /**
         * With numberOfSnapshots 5 this looks for index 4; with 0 it looks for -1, which a
         * non-negative index never matches.
         */
        val isLastSnapshot: Boolean get() = snapshotIndices.contains(numberOfSnapshots - 1)
    }

    internal data class ScrollView(
        val snapshotId: String,
        val coordinates: Point,
        val scrollContainerRect: Rect,
        val snapshotIndex: Int,
        val numberOfSnapshots: Int,
        val config: ScrollContainerNode
    ) : ScrollSnapshot() {
        val hasSingleSnapshot: Boolean get() = numberOfSnapshots == 1
    }

    internal data class ComposeScrollable(
        val snapshotId: String,
        val snapshotIndex: Int,
        val scroller: ComposePageScroller
    ) : ScrollSnapshot()

    /**
     * processedItemCount against itemCount records how far the lazy list has been captured, and
     * itemsToProcess maps item indices to their data.
     */
    internal data class ComposeLazy(
        val snapshotId: String,
        val scroller: ComposeLazyScroller,
        val itemCount: Int,
        val processedItemCount: Int,
        val scrollContainerRect: Rect,
        val itemsToProcess: Map<Int, ItemData>
    ) : ScrollSnapshot()

    internal object EmptySnapshot : ScrollSnapshot()
}
