/*
 * Extension properties that read the first and last visible, or completely visible, item positions
 * from a RecyclerView layout manager by casting it to a linear, grid or flexbox manager.
 */
package app.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Unmatched managers give 0, while matched ones return RecyclerView.NO_POSITION when nothing is
 * shown.
 */
val RecyclerView.LayoutManager.firstVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> findFirstVisibleItemPosition()
        is GridLayoutManager -> findFirstVisibleItemPosition()
        is FlexboxLayoutManager -> findFirstVisibleItemPosition()
        else -> 0
    }

/**
 * Skips a partly clipped leading item, so it can be greater than firstVisiblePosition.
 */
val RecyclerView.LayoutManager.firstCompletelyVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> findFirstCompletelyVisibleItemPosition()
        is GridLayoutManager -> findFirstCompletelyVisibleItemPosition()
        is FlexboxLayoutManager -> findFirstCompletelyVisibleItemPosition()
        else -> 0
    }

/**
 * Layout managers not matched here give itemCount for the last-position properties, not a fixed value.
 */
val RecyclerView.LayoutManager.lastVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> findLastVisibleItemPosition()
        is GridLayoutManager -> findLastVisibleItemPosition()
        is FlexboxLayoutManager -> findLastVisibleItemPosition()
        else -> itemCount
    }

/**
 * The itemCount fallback is one past the last index: with 10 items it gives 10, while a matched
 * manager gives at most 9.
 */
val RecyclerView.LayoutManager.lastCompletelyVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> findLastCompletelyVisibleItemPosition()
        is GridLayoutManager -> findLastCompletelyVisibleItemPosition()
        is FlexboxLayoutManager -> findLastCompletelyVisibleItemPosition()
        else -> itemCount
    }
