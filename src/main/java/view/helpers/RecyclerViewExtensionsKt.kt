package view.helpers

import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches a [SwipeActionTouchListener] to a [RecyclerView]
 */
fun RecyclerView.attachSwipeHandler(swipeHandler: SwipeActionTouchListener) {
    // Registers the listener for both item touches and scroll-state changes on this list.
    swipeHandler.attachToRecyclerView(this)
}
