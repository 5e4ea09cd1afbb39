/*
 * Wraps an inflated layout of two HBButton views, two text views and a ConstraintLayout root for
 * the DialogButtonsBinding base. mapBindings fills the slots once and the private constructor
 * casts them by slot. There are no variables or observed fields, so the dirty flag only tracks
 * whether a rebind is due.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DualButtonBinding extends DialogButtonsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends each listed view id to its slot in the bindings array; slot 0 is the root, so the ids
     * start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(2131364355, 1);
        sViewsWithIds.put(2131364416, 2);
        sViewsWithIds.put(2131362072, 3);
        sViewsWithIds.put(2131362077, 4);
    }


    public DualButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Five slots: the root plus the four listed ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DualButtonBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brisadex.brisadex.common.view.HBButton) bindings[3]
                , (com.brisadex.brisadex.common.view.HBButton) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the root's tag, then setRootTag stores this binding on root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags already holds all ones from its initializer; this narrows it to 0x1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is copied into views; clearing the flag is what makes hasPendingBindings
            // return false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
