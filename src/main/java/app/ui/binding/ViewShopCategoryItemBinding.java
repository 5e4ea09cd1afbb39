/*
 * Wraps one shop category item, handing its title TextView to ShopCategoryItemBinding and keeping
 * the FrameLayout root privately. mapBindings fills two slots, the root and the title. The
 * constructor casts them, then clears the root tag, attaches this binding and schedules the first
 * bind.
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
 * Binds view_shop_category_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class ViewShopCategoryItemBinding extends ShopCategoryItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewShopCategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 is the root slot plus the title id, which is read from slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ViewShopCategoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag before setRootTag leaves the root carrying this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
