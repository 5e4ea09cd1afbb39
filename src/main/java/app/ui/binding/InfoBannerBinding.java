/*
 * Builds the brand filter row binding: mapBindings walks the inflated view into a four-slot array,
 * slots 1 to 3 go to ItemBrandFilterBinding as name, count and check, and slot 0 stays here as the
 * FrameLayout root.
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
 * Binds view_product_list_brand_filter_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class InfoBannerBinding extends ItemBrandFilterBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Values 1 to 3 are the slot indexes the private constructor reads; changing one here
        // means changing the matching cast there.
        viewIdMap.put(R.id.name, 1);
        viewIdMap.put(R.id.count, 2);
        viewIdMap.put(R.id.check, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public InfoBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is one root slot plus the three id views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private InfoBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings needed to find the views; setRootTag
        // then ties the view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
