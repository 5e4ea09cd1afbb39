/*
 * Installs an infinite adapter on a ViewPager. Only when there are more items than itemsPerPage,
 * it jumps without animation to the middle loop: to the saved item if one is given, or else to
 * item 0 while the pager still sits at position 0.
 */
package de.renrifen.mad.core.view.viewpager

import androidx.viewpager.widget.ViewPager

fun ViewPager.attachAdapter(
    pagerAdapter: InfiniteViewPagerAdapter<*>,
    savedPosition: Int? = null
) {
    adapter = pagerAdapter.adapter
    when {
        savedPosition != null && pagerAdapter.items.size > pagerAdapter.itemsPerPage ->
            setCurrentItem(pagerAdapter.getCenterPosition(savedPosition), false)

        currentItem == 0 && pagerAdapter.items.size > pagerAdapter.itemsPerPage ->
            setCurrentItem(pagerAdapter.getCenterPosition(), false)
    }
}
