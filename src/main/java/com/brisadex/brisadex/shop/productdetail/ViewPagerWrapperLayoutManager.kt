/*
 * A LinearLayoutManager whose horizontal scrolling can be switched off; ViewPagerWrapper turns it
 * off while an image is pinched. The default orientation is vertical, which already disallows
 * horizontal scrolling.
 */
package com.brisadex.brisadex.shop.productdetail

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("WrongConstant")
class ViewPagerWrapperLayoutManager(private val context: Context? = null, @RecyclerView.Orientation orientation: Int = LinearLayoutManager.VERTICAL, reverseLayout: Boolean = false) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnabled = true

    // Scrolling stays blocked while an image is zoomed
    override fun canScrollHorizontally(): Boolean {
        // Only horizontal scrolling is gated; vertical scrolling keeps the default behavior.
        return scrollEnabled && super.canScrollHorizontally()
    }


    fun setScrollEnabled(value: Boolean) {
        this.scrollEnabled = value
    }
}
