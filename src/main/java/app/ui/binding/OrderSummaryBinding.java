/*
 * Binds an order summary layout whose root LinearLayout holds ten views with ids. mapBindings
 * fills eleven slots, and the private constructor casts slots 1 to 10 in order to the types
 * BaseOrderSummaryBinding expects and keeps slot 0 as the root. There are no variables or observed
 * fields, so a rebind only clears the dirty flags.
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
import android.widget.TextView;

/**
 * Binds view_order_detail_summary: hands the views the screen reads to BaseOrderSummaryBinding, by id.
 */
public class OrderSummaryBinding extends BaseOrderSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The ids are listed in alphabetical order and their slot numbers must match the argument
        // order of the super call; for example tvTotal is slot 10 and is the last argument.
        viewIdMap.put(R.id.giftCardsLayout, 1);
        viewIdMap.put(R.id.groupGiftwrapping, 2);
        viewIdMap.put(R.id.groupTaxes, 3);
        viewIdMap.put(R.id.summaryRowsContainer, 4);
        viewIdMap.put(R.id.tvGiftWrappingPrice, 5);
        viewIdMap.put(R.id.tvShippingMethod, 6);
        viewIdMap.put(R.id.tvShippingPrice, 7);
        viewIdMap.put(R.id.tvSubtotal, 8);
        viewIdMap.put(R.id.tvTaxes, 9);
        viewIdMap.put(R.id.tvTotal, 10);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public OrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 is the array size: slot 0 for the root plus the ten ids mapped to 1 through 10, so an
        // id mapped past 10 would not fit.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private OrderSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to its parameter type, slots 2 and 3 only to View; if a layout view's
        // type differs from its cast, building the binding throws ClassCastException.
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
);
        this.rootLayout = (LinearLayout) bindings[0];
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

    private long dirtyFlags = 0xffffffffffffffffL;
}
