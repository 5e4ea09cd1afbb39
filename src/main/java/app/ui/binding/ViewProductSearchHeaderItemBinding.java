/*
 * Wraps the section header of the product search, exposing its count text as a public field and
 * keeping the FrameLayout root private. mapBindings fills two slots, the root and count_text. The
 * constructor casts them before tagging the root and scheduling the first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_product_search_header_item: the product search's section header (its count text).
 */
public class ViewProductSearchHeaderItemBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.count_text, 1);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView countText;

    public ViewProductSearchHeaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 2 is the root slot plus count_text at slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ViewProductSearchHeaderItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.countText = (TextView) bindings[1];
        // The root tag is cleared before setRootTag attaches this binding, and invalidateAll
        // requests the first bind.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
