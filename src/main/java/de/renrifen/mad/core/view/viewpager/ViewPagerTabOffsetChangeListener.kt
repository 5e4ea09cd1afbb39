/*
 * Reports which tab to highlight while a ViewPager moves. During scrolling it reports the page
 * nearest to the offset, and it reports a selected page only when the pager is idle. It remembers
 * the latest scroll state for that check.
 */
package de.renrifen.mad.core.view.viewpager

import androidx.viewpager.widget.ViewPager

class ViewPagerTabOffsetChangeListener(
    val tabChangeListener: (Int) -> Unit
) : ViewPager.OnPageChangeListener {

    private var state: Int = ViewPager.SCROLL_STATE_IDLE

    override fun onPageScrollStateChanged(state: Int) {
        this.state = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Rounds to the nearer page: position 2 with offset 0.6 reports 3, and offset 0.4 reports
        // 2. The last branch covers NaN.
        val pos = if (positionOffset.toDouble() < .5) {
            position
        } else if (positionOffset.toDouble() >= .5) {
            position + 1
        } else {
            position
        }

        tabChangeListener.invoke(pos)
    }

    override fun onPageSelected(position: Int) {
        // Selections made while dragging or settling are skipped, because onPageScrolled already
        // reports those positions.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabChangeListener.invoke(position)
        }
    }
}
