/*
 * Maps an inflated voucher list item to GuidedBinding and tracks whether a rebind is pending. The
 * public constructor lets mapBindings fill a six-slot array, and the private one passes slots 0 to
 * 5 in order to GuidedBinding. Its invalidateAll call then sets dirtyFlags and requests a rebind;
 * executeBindings clears the flags and hasPendingBindings reports whether any are set. No
 * variables or observed fields take part, so a rebind does nothing but reset the flags.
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
 * Binds view_loyalty_voucher_list_item: status icon, status label, validity text and value.
 */
public class ImageTextBindingImpl3 extends GuidedBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guideline, 1);
        viewIdMap.put(R.id.iconImage, 2);
        viewIdMap.put(R.id.titleText, 3);
        viewIdMap.put(R.id.bodyText, 4);
        viewIdMap.put(R.id.footerText, 5);
    }
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll runs;
     * invalidateAll then narrows it to bit 0.
     */
    private long dirtyFlags = -1L;

    public ImageTextBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ImageTextBindingImpl3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The cast order must match GuidedBinding's constructor parameters; slot n holds the view
        // viewIdMap gave value n, e.g. iconImage in slot 2.
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        // The root's layout tag has served mapBindings and is cleared before setRootTag links the
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of dirtyFlags hold this object's lock.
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
        // Accepts every variable id and keeps none, as no variable feeds this layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole binding step: after it hasPendingBindings returns false
            // until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
