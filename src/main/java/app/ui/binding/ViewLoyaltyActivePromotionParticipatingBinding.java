/*
 * Binds view_loyalty_active_promotion_participating, a LinearLayout root with a headline and
 * voucher value, min and max labels, and validatedProgress and pendingProgress as plain views. It
 * also holds a missing text, a purchases container, and a lower section with hurray, multiplier
 * and vouchers texts. mapBindings fills fourteen slots, the root first and then the thirteen ids
 * in viewIdMap order. The constructor passes slots 1 to 13 to ActivePromotionItemBinding in that
 * order. No data is bound here; dirtyFlags only records whether a rebind is pending.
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
 * Binds view_loyalty_active_promotion_participating: progress, purchases and vouchers strip.
 */
public class ViewLoyaltyActivePromotionParticipatingBinding extends ActivePromotionItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvHeadline, 1);
        viewIdMap.put(R.id.tvVoucherValue, 2);
        viewIdMap.put(R.id.tvToUnlockReach, 3);
        viewIdMap.put(R.id.tvProgressMax, 4);
        viewIdMap.put(R.id.tvProgressMin, 5);
        viewIdMap.put(R.id.validatedProgress, 6);
        viewIdMap.put(R.id.pendingProgress, 7);
        viewIdMap.put(R.id.tvMissing, 8);
        viewIdMap.put(R.id.purchasesContainer, 9);
        viewIdMap.put(R.id.clLower, 10);
        viewIdMap.put(R.id.tvHurray, 11);
        viewIdMap.put(R.id.tvXMultiplier, 12);
        viewIdMap.put(R.id.tvVouchers, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Initialised after super returns and before the constructor body, so it is -1, all bits set,
     * until invalidateAll makes it 0x1.
     */
    private long dirtyFlags = -1L;

    public ViewLoyaltyActivePromotionParticipatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Fourteen slots are index 0 for the root and 1 to 13 for the ids; the count must track
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, viewIdMap));
    }

    private ViewLoyaltyActivePromotionParticipatingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 6 and 7 are cast only to View, so any view type fits there; slot 10 must be a
        // ConstraintLayout, or the cast throws.
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // True from construction until the scheduled executeBindings resets the flags to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing and returns true.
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
}
