/*
 * Spaces grid or list items by giving each side half the padding. Neighbours therefore end up a
 * full padding apart, while the outer left, right and top edges get none and the bottom always
 * keeps half. Without a SpanSizeLookup every item is treated as one span out of defaultSpanCount.
 * With a lookup, span sizes and start indices come from it.
 */
package de.renrifen.mad.core.view.recyclerview.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaddingItemDecoration(
    private val padding: Int,
    private val defaultSpanCount: Int = 1,
    private val spanLookup: GridLayoutManager.SpanSizeLookup? = null,
) : RecyclerView.ItemDecoration() {
    private fun createPadding(
        padding: Int,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        spanCount: Int,
        spanLookup: GridLayoutManager.SpanSizeLookup
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val spanOffset = parent.getChildLayoutPosition(view)
        val spanSize: Int = spanLookup.getSpanSize(spanOffset)
        val spanStart = spanLookup.getSpanIndex(position, spanCount)

        outRect.top = padding
        outRect.bottom = padding
        outRect.left = padding
        outRect.right = padding

        // Top padding is dropped only for items that fit into the first row. For spanCount 3 and
        // sizes 1, 2, 1, the second item has offset 1 and size 2 ≤ 2, so its top is 0. The third
        // item has offset 3 and keeps its top.
        if (spanOffset < spanCount) {
            val offset = (0 until spanOffset).sumOf { spanLookup.getSpanSize(it) }
            if (spanSize <= spanCount - offset) outRect.top = 0
        }

        if (spanStart == 0) {
            outRect.left = 0
        }

        // An item whose spans end at the last column, for example start 1 and size 2 out of 3,
        // gets no right padding.
        if (spanStart + spanSize == spanCount) {
            outRect.right = 0
        }
    }

    private fun createPaddingForFixedSpanCount(padding: Int, outRect: Rect, view: View, parent: RecyclerView, spanCount: Int) {
        val position: Int = parent.getChildAdapterPosition(view)
        val spanOffset = parent.getChildLayoutPosition(view)

        outRect.top = padding
        outRect.bottom = padding
        outRect.left = padding
        outRect.right = padding

        if (spanOffset < spanCount) {
            outRect.top = 0
        }

        // With spanCount 2, even positions lose their left padding and odd positions their right.
        // With spanCount 1, both sides are 0.
        if (position % spanCount == 0) {
            outRect.left = 0
        }

        if (position % defaultSpanCount == spanCount - 1) {
            outRect.right = 0
        }
    }

    /**
     * padding / 2 is integer division, so an odd padding of 15 gives 7 per side.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) = when (spanLookup) {
        null -> createPaddingForFixedSpanCount(
            padding = padding / 2,
            outRect = outRect,
            view = view,
            parent = parent,
            spanCount = defaultSpanCount,
        )

        else -> createPadding(
            padding = padding / 2,
            outRect = outRect,
            view = view,
            parent = parent,
            spanCount = defaultSpanCount,
            spanLookup = spanLookup,
        )
    }
}
