/*
 * Exposes a plain View, a TabLayout and a ViewPager2 as public final fields, so code that holds
 * the binding reaches them without lookups by id. TabPagerBindingImpl supplies them in parameter
 * order, and the root and field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * The views TabPagerBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class TabPagerBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers get no subclass methods without a cast.
     */
    @NonNull
    public final View view;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager2;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view
        , TabLayout tabLayout
        , ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }
}
