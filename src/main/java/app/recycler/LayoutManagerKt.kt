package app.recycler

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Layout managers not matched here give 0 for the first-position properties.
 */
val RecyclerView.LayoutManager.firstVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> o2()
        is GridLayoutManager -> o2()
        is FlexboxLayoutManager -> v2()
        else -> 0
    }

val RecyclerView.LayoutManager.firstCompletelyVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> s2()
        is GridLayoutManager -> s2()
        is FlexboxLayoutManager -> y2()
        else -> 0
    }

/**
 * Layout managers not matched here give a() for the last-position properties, not a fixed value.
 */
val RecyclerView.LayoutManager.lastVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> t2()
        is GridLayoutManager -> t2()
        is FlexboxLayoutManager -> z2()
        else -> a()
    }

val RecyclerView.LayoutManager.lastCompletelyVisiblePosition
    get() = when (this) {
        is LinearLayoutManager -> v2()
        is GridLayoutManager -> v2()
        is FlexboxLayoutManager -> C2()
        else -> a()
    }
