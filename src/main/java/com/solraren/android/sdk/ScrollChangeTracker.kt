/*
 * Watches a view's scroll and sends debounced events to the debouncer. Each event holds the offset
 * from the starting position, the time since the first change and the current scroll. Setting the
 * start point and registering the listener wait for view.post, and clear removes the listener.
 */
package com.solraren.android.sdk

import android.view.View
import android.view.ViewTreeObserver
import com.solraren.android.common.utils.debounce.Debouncer

internal class ScrollChangeTracker(
    view: View,
    debouncer: Debouncer,
) : DebouncedScrollTracker<View>(view, debouncer),
    ViewTreeObserver.OnScrollChangedListener {
    /**
     * Falls back to 0 when forView gives null.
     */
    val currentScrollX: Int
        get() = forView(ScrollXReader) ?: 0

    val currentScrollY: Int
        get() = forView(ScrollYReader) ?: 0

    init {
        // Runs from the view's message queue, so the start point is read after construction.
        view.post {
            scrollX = currentScrollX
            scrollY = currentScrollY
            startScrollX = scrollX
            startScrollY = scrollY
            // Zero means no scroll has happened yet, so the first change sets the start time.
            startTime = 0L
            view.viewTreeObserver.addOnScrollChangedListener(this)
        }
    }

    override fun clear() {
        forView { view ->
            view.viewTreeObserver.removeOnScrollChangedListener(this@ScrollChangeTracker)
        }
    }

    override fun onScrollChanged() {
        forView { view ->
            scrollY = view.scrollY
            scrollX = view.scrollX
            if (startTime == 0L) startTime = System.currentTimeMillis()
            val currentX = scrollX
            val currentY = scrollY
            // Deltas are measured from the start point: start Y 200 and current Y 650 give 450.
            debouncer.run(
                ScrollChangeEvent(
                    this@ScrollChangeTracker,
                    currentX - startScrollX,
                    currentY - startScrollY,
                    (System.currentTimeMillis() - startTime),
                    currentX,
                    currentY,
                ),
            )
        }
    }

    private object ScrollXReader : (View) -> Int {
        override fun invoke(view: View): Int {
            return view.scrollX
        }
    }

    private object ScrollYReader : (View) -> Int {
        override fun invoke(view: View): Int {
            return view.scrollY
        }
    }
}
