/*
 * Abstract holder for three slideshow views, a title text, an image pager and the page counter
 * container, which concrete subclasses pass in once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story footer slideshow: title, image pager and its page counters.
 */
public abstract class ViewPagerBinding extends RootOnlyBinding {
    public final android.widget.TextView titleView;
    public final androidx.viewpager.widget.ViewPager pager;
    public final android.widget.LinearLayout llValleVanFooterSlideshowPagecounterContainer;

    /**
     * The views arrive already cast from the subclass's slot array, and localFieldCount goes
     * straight on to RootOnlyBinding.
     */
    protected ViewPagerBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            android.widget.TextView titleView,
            androidx.viewpager.widget.ViewPager pager,
            android.widget.LinearLayout llValleVanFooterSlideshowPagecounterContainer) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.pager = pager;
        this.llValleVanFooterSlideshowPagecounterContainer = llValleVanFooterSlideshowPagecounterContainer;
    }
}
