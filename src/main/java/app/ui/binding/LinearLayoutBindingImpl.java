/*
 * Binds a layout whose root is itself the content LinearLayout: mapBindings gets an empty id map
 * and one slot, so bindings[0] is the root and becomes the public contentLayout field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_product_detail_accordion_linear_layout: the column a product detail accordion fills.
 */
public class LinearLayoutBindingImpl extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Empty: no child view has an id to map, so only slot 0 is filled.
        viewIdMap = new SparseIntArray();
    }
    @NonNull
    public final LinearLayout contentLayout;

    public LinearLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // The root is exposed directly as contentLayout, since it is the only view this binding
        // holds.
        this.contentLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
