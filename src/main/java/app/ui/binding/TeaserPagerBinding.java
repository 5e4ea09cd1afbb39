/*
 * Holds a teaser image row's ViewPager and the ViewPagerArrowIndicator next to it, so the row's
 * code can reach both. A subclass supplies them in that order, and RootOnlyBinding receives the
 * root and field count.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story teaser image row: the pager and the arrow indicator sized with it.
 */
public abstract class TeaserPagerBinding extends RootOnlyBinding {
    public final de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator arrowIndicator;
    public final androidx.viewpager.widget.ViewPager vpValleVanTeaserImages;

    protected TeaserPagerBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator arrowIndicator,
            androidx.viewpager.widget.ViewPager vpValleVanTeaserImages) {
        super(bindingComponent, view, localFieldCount);
        this.arrowIndicator = arrowIndicator;
        this.vpValleVanTeaserImages = vpValleVanTeaserImages;
    }
}
