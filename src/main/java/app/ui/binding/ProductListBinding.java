/*
 * Turns an inflated view tree into the twelve view slots this binding needs in one mapBindings
 * pass, and passes slots 1 to 11 to the parent constructor in id order. Slot 0, the FrameLayout
 * root, is kept privately. Its plain tag is cleared and the binding is attached with setRootTag
 * before invalidateAll runs last, once every field is assigned.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds fragment_product_list: slot 0 is the root, the views with ids take the slots after it.
 */
public class ProductListBinding extends FragmentProductListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot numbers must line up with the casts below: drawer at 1 is the first view argument
        // and drawerSortBy at 11 is the last. A view whose type differs from its cast fails with a
        // ClassCastException during construction.
        viewIdMap.put(R.id.drawer, 1);
        viewIdMap.put(R.id.expandable, 2);
        viewIdMap.put(R.id.header, 3);
        viewIdMap.put(R.id.brandOptions, 4);
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.clear, 6);
        viewIdMap.put(R.id.tabs, 7);
        viewIdMap.put(R.id.loadingText, 8);
        viewIdMap.put(R.id.recycler, 9);
        viewIdMap.put(R.id.drawerFilters, 10);
        viewIdMap.put(R.id.drawerSortBy, 11);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 12 is the root slot plus the eleven mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.brisadex.brisadex.shop.productlist.InterceptTouchDrawerLayout) bindings[1]
            , (com.brisadex.brisadex.common.view.NewExpandableLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the plain tag the layout gave the root, which mapBindings read; setRootTag then
        // links the view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
