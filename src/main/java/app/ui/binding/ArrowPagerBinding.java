/*
 * Pairs a ViewPager with its arrow indicator in two final fields, so a caller can reach both. The
 * protected constructor passes the component, root and field count to ViewDataBinding and stores
 * the two views.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator;

/**
 * The views ArrowIndicatorPagerBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ArrowPagerBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ViewPagerArrowIndicator arrowIndicator;

    /**
     * The two views differ in type, so a misordered call fails to compile.
     */
    protected ArrowPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager viewPager
        , ViewPagerArrowIndicator arrowIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.arrowIndicator = arrowIndicator;
    }
}
