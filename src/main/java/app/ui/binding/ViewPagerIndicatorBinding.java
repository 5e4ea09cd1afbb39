package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator;

/**
 * The views PagerIndicatorBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ViewPagerIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ViewPagerArrowIndicator pageIndicatorView;
    /** The story content image's names for the same two views (StoryContentAdapter). */
    public final ViewPager vpValleVanImages;
    public final ViewPagerArrowIndicator arrowIndicator;

    protected ViewPagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager pager
        , ViewPagerArrowIndicator pageIndicatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.pageIndicatorView = pageIndicatorView;
        this.vpValleVanImages = pager;
        this.arrowIndicator = pageIndicatorView;
    }
}
