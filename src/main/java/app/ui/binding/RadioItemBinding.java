/*
 * Binds a row layout whose ConstraintLayout root and single RadioButton are both held by the
 * superclass. The one-entry id map gives the radio button slot 1 in the two-slot array mapBindings
 * returns, with the root at slot 0. Construction clears the root's tag, stores the binding on the
 * view and marks it dirty. executeBindings later resets the flag, with nothing else to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RadioItemBinding extends ItemDateBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Only the radio button id is mapped; the root is found by its tag.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363694, 1);
    }

    public RadioItemBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // Two slots: the root at 0 and the radio button at 1.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2,
                includes, viewIdMap));
    }

    private RadioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The root from slot 0 and the radio button from slot 1 go to the superclass constructor.
        super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (android.widget.RadioButton) bindings[1]);
        // container is inherited here; its tag is cleared before this binding is stored on the
        // root view.
        this.container.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
