/*
 * Binds a layout with one MaterialButton inside a FrameLayout root and passes the button to
 * ButtonBindingBase. Two slots are mapped, the root is tagged with this binding, and invalidateAll
 * marks it dirty. The rebind that follows evaluates nothing and only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds view_order_detail_return_label: hands the views the screen reads to ButtonBindingBase, by id.
 */
public class ViewOrderDetailReturnLabelBinding extends ButtonBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The button takes slot 1, and it is the only view argument the superclass constructor
        // receives.
        viewIdMap.put(R.id.button, 1);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ViewOrderDetailReturnLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the root at 0 and the button at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ViewOrderDetailReturnLabelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (MaterialButton) bindings[1]
);
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag is cleared after mapping so setRootTag can put this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only between an invalidateAll and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
     * This runs before the constructor body despite being declared last, and invalidateAll then
     * sets it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
