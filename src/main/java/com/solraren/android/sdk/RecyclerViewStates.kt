/*
 * Pairs a weakly held RecyclerView, which may still be garbage-collected, with its nullable saved
 * layout state.
 */
package com.solraren.android.sdk

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

internal class RecyclerViewStates {
    class RecyclerViewState(
        val recyclerViewRef: WeakReference<RecyclerView>,
        val savedLayoutState: Parcelable?
    )
}
