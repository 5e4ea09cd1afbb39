/*
 * Forwards page scroll progress to a ScrollingPagerIndicator after clamping the fraction into
 * 0..1, so 1.3 arrives as 1.0.
 */
package ui.pager;

import com.brisadex.brisadex.common.dotIndicator.ScrollingPagerIndicator;

public abstract class PageScrollListener {
    public void onPageScrolled(ScrollingPagerIndicator scrollingPagerIndicator, int position, float fraction) {
        if (fraction < 0.0f) {
            fraction = 0.0f;
        } else if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        scrollingPagerIndicator.onPageScrolled(position, fraction);
    }
}
