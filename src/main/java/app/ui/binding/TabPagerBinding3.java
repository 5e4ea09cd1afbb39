/*
 * Holds the loyalty screen's TabLayout and ViewPager2 as public final fields. TabPagerBindingImpl2
 * resolves them from slots 1 and 2 and passes them here, and the root and field count go on to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views TabPagerBindingImpl2 hands over: the loyalty tabs and their pager.
 */
public abstract class TabPagerBinding3 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected TabPagerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
