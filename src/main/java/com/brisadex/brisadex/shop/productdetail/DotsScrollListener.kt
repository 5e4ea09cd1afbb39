/*
 * Keeps the gallery's pager dots in step with its item list by moving the current dot to the first
 * visible item after every scroll.
 */
package com.brisadex.brisadex.shop.productdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductGalleryBinding

class DotsScrollListener(private val binding: ProductGalleryBinding) : RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView : RecyclerView, dx : Int, dy : Int) {
        super.onScrolled(recyclerView, dx, dy)
        binding.pagerDots.apply {
            // The cast throws unless the list uses a LinearLayoutManager.
            setDotPosition((binding.itemList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        }
    }
}
