/*
 * Binds a layout whose root is a FrameLayout holding one TextView with id text, and hands that
 * TextView to SizeChipBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import databinding.SizeChipBinding;

/**
 * Binds view_product_list_filter_group_size_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class CheckBoxBinding extends SizeChipBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps R.id.text to slot 1; mapBindings puts the view with that id there, and the private
     * constructor casts that slot to TextView.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public CheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for an array of 2 slots: slot 0 for the root and slot 1 for the one
        // mapped view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private CheckBoxBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
        );
        // Slot 0 must hold a FrameLayout, or the cast throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
