/*
 * Resolves the payment contact row's root and its SupportModuleView through mapBindings and hands
 * the view to SupportModuleBinding2. With no variables or observed fields, every binding callback
 * does nothing: no pass is ever pending, no variable is accepted and no field change starts work.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Binds view_payment_support (the payment step's contact row); no variables.
 */
public class SupportModuleBinding3 extends SupportModuleBinding2 {

    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot 1 fits the array size of 2 that the constructor passes to mapBindings.
        viewsWithIds.put(R.id.support_module_view, 1);
    }

    public SupportModuleBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private SupportModuleBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.brisadex.brisadex.common.view.SupportModuleView) bindings[1]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root after the root's inflation tag has been cleared;
        // unlike the sibling bindings, this constructor never calls invalidateAll.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has nothing to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; no flags are kept, so that pass runs the empty executeBindings.
        requestRebind();
    }
}
