/*
 * Abstract holder for one filter group: an expandable layout, its tab row, a value container and a
 * divider. A subclass resolves the four views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.RootOnlyBinding;

/**
 * One refinement group of the filter drawer: the expandable group with the size tabs, the value container and the divider below (ProductListFilterDrawerFragment).
 */
public abstract class ExpandableTabsBinding extends RootOnlyBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.NewExpandableLayout expandableLayout;
    /**
     * A Material TabLayout, which shows only the tabs that code adds to it.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Typed as LinearLayout, so value views can be added to it directly.
     */
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.view.View divider;

    /**
     * The four parameters have different types, so a wrong argument order fails to compile rather
     * than swapping views.
     */
    protected ExpandableTabsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.brisadex.brisadex.common.view.NewExpandableLayout expandableLayout
            , com.google.android.material.tabs.TabLayout tabLayout
            , android.widget.LinearLayout container
            , android.view.View divider
    ) {
        // localFieldCount is passed unchanged to RootOnlyBinding.
        super(bindingComponent, root, localFieldCount);
        this.expandableLayout = expandableLayout;
        this.tabLayout = tabLayout;
        this.container = container;
        this.divider = divider;
    }
}
