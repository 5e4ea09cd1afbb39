/*
 * Abstract holder for a paging section: two Guidelines, an indicator LinearLayout, a title
 * TextView, a ViewPager and a ViewPagerArrowIndicator. A subclass resolves these views and passes
 * them in once through the constructor. The final fields keep the same references afterwards, and
 * ViewDataBinding handles the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator;

public abstract class ViewPagerBinding2 extends ViewDataBinding {
    // Views
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final LinearLayout indicatorContainer;
    public final TextView titleView;
    public final ViewPager pager;
    public final ViewPagerArrowIndicator arrowIndicator;

    protected ViewPagerBinding2(Object component, View root, int layoutId, Guideline startGuide, Guideline endGuide, LinearLayout indicatorContainer,
            TextView titleView, ViewPager pager, ViewPagerArrowIndicator arrowIndicator) {
        super(component, root, layoutId);

        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.indicatorContainer = indicatorContainer;
        this.titleView = titleView;
        this.pager = pager;
        this.arrowIndicator = arrowIndicator;
    }
}
