/*
 * Binds a layout with a FrameLayout root and one CheckBox (id checkbox), and passes the CheckBox
 * to CheckboxItemBinding. It declares no variables and no observed fields, so every binding hook
 * either does nothing or returns false.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Binds view_payment_giftcard_header (the payment step's gift card checkbox row); no variables.
 */
public class CheckBoxRowBinding extends CheckboxItemBinding {

    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.checkbox, 1);
    }

    public CheckBoxRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root, 1 for the view mapped from R.id.checkbox; no layouts are
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private CheckBoxRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.CheckBox) bindings[1]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False, since there is nothing to bind, so a pending-binding check never forces
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Still calls requestRebind, so callers of invalidateAll get the usual rebind request even
        // though executeBindings has nothing to do.
        requestRebind();
    }
}
