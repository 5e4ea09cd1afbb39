/*
 * Data binding for the product list filter group layout. The public constructor has mapBindings
 * walk the inflated view and fill a five-slot array: slot 0 is the root, and slots 1 to 4 are the
 * views whose ids viewIdMap lists. Those four are cast and handed to ExpandableTabsBinding's
 * constructor, while this class keeps the root itself.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import app.ui.binding.ExpandableTabsBinding;

/**
 * Binds view_product_list_filter_group: slot 0 is the root, the views with ids take the slots after it.
 */
public class ViewProductListFilterGroupBinding extends ExpandableTabsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot; the slot numbers must match the indices and casts in the
     * private constructor, or a view ends up cast to the wrong type.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.expandableLayout, 1);
        viewIdMap.put(R.id.tabLayout, 2);
        viewIdMap.put(R.id.container, 3);
        viewIdMap.put(R.id.divider, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewProductListFilterGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is the size of the slot array: the root plus the four mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ViewProductListFilterGroupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.brisadex.brisadex.common.view.NewExpandableLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, and
        // invalidateAll then marks every binding as needing its first executeBindings.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
