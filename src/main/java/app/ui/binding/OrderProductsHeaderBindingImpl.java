/*
 * Binds a layout whose root ConstraintLayout contains an OrderPrductsExpandableHeaderLayout.
 * mapBindings fills two slots, and the private constructor hands both the root and the header to
 * OrderProductHeaderBindingBase while also keeping the root itself. No variables or observed
 * fields exist, so a rebind only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.myhugoboss.account.orders.orderdetail.OrderPrductsExpandableHeaderLayout;

/**
 * Binds view_order_detail_products_expandable: the order's expandable product header in its container.
 */
public class OrderProductsHeaderBindingImpl extends OrderProductHeaderBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.products_header, 1);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public OrderProductsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private OrderProductsHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is passed up and also kept in rootLayout, so the base class and this class hold
        // the same root view.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (OrderPrductsExpandableHeaderLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so the flags stay
        // set until then.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
