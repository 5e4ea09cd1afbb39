package de.renrifen.mad.core.view.recyclerview.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalPaddingItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        val itemCount: Int = parent.adapter?.itemCount ?: 0

        // A single item matches 0 first and gets only right padding; between neighbours the gap is
        // twice the padding.
        when (position) {
            0 -> outRect.set(0, 0, padding, 0) // Right padding only for first item
            itemCount - 1 -> outRect.set(padding, 0, 0, 0) // Left padding only for last item
            else -> outRect.set(padding, 0, padding, 0) // Padding on both sides for middle items
        }
    }
}
