package view.helpers

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import de.renrifen.mad.core.extensions.children
import de.renrifen.mad.core.extensions.isGone
import kotlin.math.abs

/**
 * This class is used for adding swipe to reveal actions to RecyclerView.
 *
 * To use this class, you need to:
 *
 * 1. Make sure your ViewHolder implements [SwipeActionTouchListener.SwipeViewHolder]
 *
 * 2. Attach the SwipeActionTouchListener via `attachToRecyclerView`
 *
 * 3. The content view of the ViewHolder will have its `translationX` changed. When
 * `translationX > 0`, the user is swiping to the right, so only show the view that is available
 * in that case.
 */
class SwipeActionTouchListener : RecyclerView.OnScrollListener(),
        RecyclerView.OnItemTouchListener {

    /**
     * Per-gesture state. ACTION_DOWN and the end of UP or CANCEL clear the flags and activeHolder.
     * The touch-down point and initialTranslation are overwritten by the next gesture.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var activeHolder: SwipeViewHolder? = null
    private var swipeActive = false
    private var viewConfiguration: ViewConfiguration? = null
    private var initialTranslation: Float = 0f

    // This is used to detect if the user swipes horizontally or vertically (we only want
    // horizontal).
    private var verticalScroll = false

    interface SwipeViewHolder {
        /**
         * A left action view is a view that is revealed by swiping to the right (showing action
         * views to the left of the item).
         */
        val leftView: View?

        /**
         * A right action view is a view that is revealed by swiping to the left, (showing action
         * views on the right of the item).
         */
        val rightView: View?

        /**
         * Returns the content view, which is the view that should be swiped.
         */
        val contentView: View

        /**
         * Indicates if the user can swipe to the left (revealing a right action view).
         */
        fun canSwipeLeft(): Boolean

        /**
         * Indicates if the user can swipe to the right (revealing a left action view).
         */
        fun canSwipeRight(): Boolean

        /**
         * Animates the holder into the open state.
         */
        fun open()

        /**
         * Animates the holder into the close state.
         */
        fun close()

        /**
         * Resets all actions either by animating or immediately moving into the original position.
         *
         * @param animate If set to `true`, the reset will be animated, otherwise immediately.
         */
        fun resetAction(animate: Boolean = true) {
            // An item already at rest starts no animation.
            if (contentView.translationX == 0f) {
                return
            }
            if (animate) {
                contentView.animate().translationX(0f)
            } else {
                contentView.translationX = 0f
            }
        }
    }

    /**
     * Loops over the whole visible list and resets any other view holders that should close.
     *
     * This gives the "one item open" look. If the user swipes a holder to the right and the items
     * below open, only one item will ever be open at a given time.
     */
    private fun resetOtherItems(recyclerView: RecyclerView) {
        recyclerView.children().forEach {
            val viewHolder = recyclerView.getChildViewHolder(it)
            // Ensure all view holders are actually our holders.
            (viewHolder as? SwipeViewHolder)?.let { holder ->
                if (holder == activeHolder) {
                    // The item being swiped is skipped so it is not snapped back under the finger.
                    return@let
                }
                holder.resetAction()
            }
        }
    }

    private fun getTouchSlop(): Int {
        // The 50 px fallback applies only until attachToRecyclerView has set the configuration.
        return viewConfiguration?.scaledTouchSlop ?: 50
    }

    private fun resetState() {
        verticalScroll = false
        swipeActive = false
        activeHolder = null
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // event down, remember where the touch started
                resetState()
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Event move detects horizontal swipes

                // As soon as we detect a vertical scroll, ignore the rest of these events.
                if (verticalScroll) {
                    return false
                }

                val dx: Float = event.x - downX
                val xDiff: Float = abs(dx)
                val yDiff: Float = abs(event.y - downY)

                // Check if the user is actually swiping or scrolling vertically detecting if the
                // y-diff is bigger than the x-diff.
                if (yDiff > xDiff && yDiff > getTouchSlop()) {
                    verticalScroll = true
                    return false
                }

                // Does a swipe on this - only activate if the diff is bigger than a slop.
                if (xDiff >= getTouchSlop()) {
                    // The item is looked up at the touch-down point, not the current one, so the
                    // swipe stays on the item first touched.
                    val view: View = recyclerView.findChildViewUnder(downX, downY) ?: return false
                    // Only handle our view holders - ignores scrolls in header/footers and such
                    // or anything but the items.
                    val holder: SwipeViewHolder? =
                            recyclerView.getChildViewHolder(view) as? SwipeViewHolder
                    holder ?: return false

                    initialTranslation = holder.contentView.translationX
                    // An item already moved can always be dragged, for example to close it. An
                    // item at rest moves only in a direction its holder allows. && binds tighter
                    // than ||.
                    if (initialTranslation != 0f || dx < 0 && holder.canSwipeLeft() || dx > 0 && holder.canSwipeRight()) {
                        // assign the holder that is currently swiped.
                        activeHolder = holder
                        swipeActive = true
                        // with the selected holder, close all others as this is "one item open" style
                        resetOtherItems(recyclerView)
                    }
                }
            }
        }
        // Once this returns true, RecyclerView sends the rest of the gesture to onTouchEvent
        // instead of scrolling.
        return swipeActive
    }

    /**
     * Attaches this swipe listener on touch and scroll events to the given [recyclerView].
     *
     * @param recyclerView the view to which the listener is to be attached
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Taken from the list's context so the slop is scaled for the screen density.
        viewConfiguration = ViewConfiguration.get(recyclerView.context)
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addOnScrollListener(this)
    }

    /**
     * 0 is RecyclerView.SCROLL_STATE_IDLE.
     */
    private var lastScrollState = 0

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                activeHolder?.let { holder ->
                    val translation = holder.contentView.translationX
                    val containerWidth: Float = holder.contentView.width.toFloat()
                    // Example: width 1080 px and margin_md 16 px give 270 + 32 = 302 px. Past 151
                    // px it snaps to 302 px, and past 540 px it slides fully out.
                    val compactSize: Float = (
                            containerWidth / 4 + recyclerView.context.resources
                                    .getDimensionPixelSize(R.dimen.margin_md) * 2)

                    // This is +1 or -1. For translation 0 it is NaN, but then only the else branch
                    // runs, which does not use it.
                    val mult = translation / abs(translation)

                    // The view settles depending on how far it was swiped:
                    // 1. > half of the view: animate out, then open or close the holder
                    // 2. > half of the compact size: snap to the compact size
                    // 3. otherwise: the view is closed
                    when {
                        // Do settle actions to check where the view has finished the swipe
                        abs(translation) > containerWidth / 2 -> {
                            holder.contentView.animate()
                                    .translationX(containerWidth * mult)
                                    .withEndAction {
                                        // After sliding fully out, a right swipe calls open and a
                                        // left swipe calls close.
                                        if (mult > 0f) {
                                            holder.open()
                                        } else {
                                            holder.close()
                                        }
                                    }
                        }
                        abs(translation) > compactSize / 2 -> {
                            holder.contentView.animate()
                                    .translationX(compactSize * mult)
                        }
                        else -> {
                            holder.contentView.animate().translationX(0f)
                        }
                    }
                    // The started animations keep running; only the gesture state is cleared.
                    resetState()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // dx counts from touch-down and is added to the translation at interception, so an
                // item that was already open moves on from where it was.
                val dx: Float = event.x - downX
                activeHolder?.let { holder ->
                    val newTranslation: Float = initialTranslation + dx
                    // A direction the holder does not allow is pinned to 0, e.g. -40 becomes 0
                    // when canSwipeLeft is false.
                    var newTranslationX = if (!holder.canSwipeRight() && newTranslation > 0) {
                        0f
                    } else {
                        newTranslation
                    }
                    newTranslationX = if (!holder.canSwipeLeft() && newTranslationX < 0) {
                        0f
                    } else {
                        newTranslationX
                    }
                    holder.contentView.translationX = newTranslationX

                    holder.rightView?.isGone = holder.contentView.translationX > 0
                    holder.leftView?.isGone = holder.contentView.translationX < 0
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture animates the item back to rest rather than leaving it
                // half-swiped.
                activeHolder?.resetAction()
                resetState()
            }
        }
    }

    /**
     * Requests from children to stop interception are ignored, so swipe detection keeps working
     * inside nested views.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // NOOP
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // If the user starts dragging the recycler view (scrolling), close all open items again.
        if (lastScrollState != newState && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            resetOtherItems(recyclerView)
        }
        lastScrollState = newState
    }
}
