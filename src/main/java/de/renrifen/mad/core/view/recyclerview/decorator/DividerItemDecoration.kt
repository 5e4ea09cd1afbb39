/*
 * Draws a divider drawable below list items and reserves the divider's intrinsic height as a
 * bottom offset for every item. Without a given drawable it falls back to the theme's
 * android.R.attr.listDivider. When the parent clips to padding, onDraw clips the canvas to that
 * padding first. It then places the divider along the bottom edge of each child's decorated
 * bounds, optionally inset by the child's own horizontal padding.
 */
package de.renrifen.mad.core.view.recyclerview.decorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerItemDecoration(
    val context: Context,
    private val clipToChildPadding: Boolean = true,
    private var divider: Drawable? = null
) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    /**
     * The styled-attributes array is recycled once it has been read. If the theme defines no
     * listDivider, divider stays null, and neither offsets nor dividers are produced.
     */
    init {
        if (divider == null) {
            val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            this.divider = a.getDrawable(0)
            a.recycle()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (divider ?: return).run { outRect.set(0, 0, 0, intrinsicHeight) }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return
        val saveCount = canvas.save()
        try {
            val left: Int
            val right: Int
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            } else {
                left = 0
                right = parent.width
            }

            // The loop stops before the last attached child, so the bottom item on screen gets no
            // divider. With zero or one child nothing is drawn.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider with a child that is being animated.
                // Taking top as bottom minus the divider height makes the divider fill the
                // reserved offset.
                val bottom: Int = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - (divider?.intrinsicHeight ?: 0)
                val paddingStart: Int
                val paddingEnd: Int
                // Example: a parent paddingLeft of 16 with clipToPadding, plus a child paddingLeft
                // of 8, makes the divider start at x = 24.
                if (clipToChildPadding) {
                    paddingStart = left + child.paddingLeft
                    paddingEnd = right - child.paddingRight
                } else {
                    paddingStart = left
                    paddingEnd = right
                }
                divider?.setBounds(paddingStart, top, paddingEnd, bottom)
                divider?.draw(canvas)
            }
        } finally {
            // Restores the state saved before clipping, even if drawing throws, so later drawing
            // is not clipped.
            canvas.restoreToCount(saveCount)
        }
    }
}
