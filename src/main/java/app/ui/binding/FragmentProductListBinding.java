/*
 * Declares the product list screen's eleven views for a subclass to supply. The protected
 * constructor hands the binding component, root and local field count to RootOnlyBinding and
 * stores each view in a final public field, so the fragment reads the views directly instead of
 * looking them up. The subclass decides which view fills which parameter; this class adds no
 * binding logic of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The product list screen: the drawer with the filter and sort drawers, the brand selector, the filter and sort buttons, the category tabs and the product grid (ProductListFragment).
 */
public abstract class FragmentProductListBinding extends RootOnlyBinding {
    @NonNull
    public final com.brisadex.brisadex.shop.productlist.InterceptTouchDrawerLayout drawer;
    @NonNull
    public final com.brisadex.brisadex.common.view.NewExpandableLayout expandable;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final android.widget.LinearLayout brandOptions;
    @NonNull
    public final com.google.android.material.button.MaterialButton title;
    @NonNull
    public final com.google.android.material.button.MaterialButton clear;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final android.widget.TextView loadingText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final android.widget.FrameLayout drawerFilters;
    @NonNull
    public final android.widget.FrameLayout drawerSortBy;

    /**
     * The parameters come in the same order as the fields are declared. If a subclass swapped two
     * views of the same type, such as title and clear or drawerFilters and drawerSortBy, it would
     * still compile but bind the wrong view.
     */
    protected FragmentProductListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.brisadex.brisadex.shop.productlist.InterceptTouchDrawerLayout drawer
            , com.brisadex.brisadex.common.view.NewExpandableLayout expandable
            , android.widget.LinearLayout header
            , android.widget.LinearLayout brandOptions
            , com.google.android.material.button.MaterialButton title
            , com.google.android.material.button.MaterialButton clear
            , com.google.android.material.tabs.TabLayout tabs
            , android.widget.TextView loadingText
            , androidx.recyclerview.widget.RecyclerView recycler
            , android.widget.FrameLayout drawerFilters
            , android.widget.FrameLayout drawerSortBy
    ) {
        super(bindingComponent, root, localFieldCount);
        this.drawer = drawer;
        this.expandable = expandable;
        this.header = header;
        this.brandOptions = brandOptions;
        this.title = title;
        this.clear = clear;
        this.tabs = tabs;
        this.loadingText = loadingText;
        this.recycler = recycler;
        this.drawerFilters = drawerFilters;
        this.drawerSortBy = drawerSortBy;
    }
}
