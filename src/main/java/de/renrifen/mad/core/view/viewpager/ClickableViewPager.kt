/*
 * Adds item-click reporting to a ViewPager. The touch listener passes every event to a
 * GestureDetector and returns false, so the pager still handles swipes. A confirmed single tap
 * then passes the current page index to the listener set with setOnItemClickListener.
 */
package de.renrifen.mad.core.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ClickableViewPager : ViewPager {

    private var onItemClickListener: ((Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val detector = GestureDetector(context, TapGestureListener())

        @Suppress("ClickableViewAccessibility")
        setOnTouchListener { view, event ->
            detector.onTouchEvent(event)
            view.performClick()
            false
        }
    }

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // This reports currentItem, the selected page, not the page under the finger, and it
            // does nothing when no listener is set.
            onItemClickListener?.invoke(currentItem)
            return true
        }
    }
}
