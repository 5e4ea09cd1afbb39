/*
 * Wraps one checkbox row of a product list filter group, passing the CheckBox and the label to
 * CheckBoxTextBinding and keeping the root privately. The layout binds no variables, so dirtyFlags
 * only tracks whether a bind is pending. invalidateAll sets it and executeBindings clears it
 * without changing any view. Both sides lock on this, so hasPendingBindings sees a consistent
 * value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import app.ui.binding.CheckBoxTextBinding;

/**
 * Binds view_product_list_filter_group_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class ViewProductListFilterGroupItemBinding extends CheckBoxTextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.checkBox, 1);
        viewIdMap.put(R.id.labelText, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewProductListFilterGroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ViewProductListFilterGroupItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a bind is pending, and 1 is the single flag this binding
            // uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and object without storing them, so setting a variable changes
        // nothing here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The initializer runs right after the super constructor returns,
     * and the constructor's invalidateAll then replaces the value with 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
