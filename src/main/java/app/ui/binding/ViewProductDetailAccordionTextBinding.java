/*
 * Wraps one accordion text whose root view is itself the TextView, and exposes it as textView. The
 * id map is empty, so mapBindings fills only slot 0, and the constructor casts that root directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_product_detail_accordion_text: one text of a product detail accordion.
 */
public class ViewProductDetailAccordionTextBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // The map is empty rather than null because no view below the root has an id, and an array
        // of size 1 holds just the root.
        viewIdMap = new SparseIntArray();
    }
    @NonNull
    public final TextView textView;

    public ViewProductDetailAccordionTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private ViewProductDetailAccordionTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.textView = (TextView) bindings[0];
        // Clears the layout tag on the root before setRootTag attaches this binding to it.
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
