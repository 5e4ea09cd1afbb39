/*
 * Wraps one item of the product list filter overview, handing its single TextView to
 * SingleTextBinding2 and keeping the FrameLayout root privately. mapBindings fills two slots, the
 * root and the text view. The constructor casts them, tags the root and schedules the first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import app.ui.binding.SingleTextBinding2;

/**
 * Binds view_product_list_filter_overview_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class ViewProductListFilterOverviewItemBinding extends SingleTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewProductListFilterOverviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 is the root slot plus the one id, R.id.text, which the constructor reads from slot
        // 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ViewProductListFilterOverviewItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root tag is cleared before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
