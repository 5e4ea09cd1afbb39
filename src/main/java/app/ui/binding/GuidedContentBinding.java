/*
 * Wraps a ConstraintLayout screen of seventeen views for the GuidedContentBaseBinding base: a
 * Group, a Guideline, five image views, six text views and three plain views besides the root.
 * mapBindings fills slots 1 to 16 from the id table and slot 0 with the root. The private
 * constructor then passes the slots in the base's argument order, not slot order. There are no
 * variables or observed fields, so the dirty flag only marks a rebind as due.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GuidedContentBinding extends GuidedContentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers run 1 to 16 in listing order; each slot must match the cast it receives
        // below, or construction fails with a ClassCastException.
        sViewsWithIds.put(2131363179, 1);
        sViewsWithIds.put(2131364510, 2);
        sViewsWithIds.put(2131364514, 3);
        sViewsWithIds.put(2131362954, 4);
        sViewsWithIds.put(2131364515, 5);
        sViewsWithIds.put(2131364512, 6);
        sViewsWithIds.put(2131364513, 7);
        sViewsWithIds.put(2131363932, 8);
        sViewsWithIds.put(2131363134, 9);
        sViewsWithIds.put(2131363135, 10);
        sViewsWithIds.put(2131363136, 11);
        sViewsWithIds.put(2131363137, 12);
        sViewsWithIds.put(2131363138, 13);
        sViewsWithIds.put(2131362926, 14);
        sViewsWithIds.put(2131362031, 15);
        sViewsWithIds.put(2131364352, 16);
    }


    public GuidedContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Seventeen slots: the root at 0 plus the sixteen listed ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private GuidedContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the slot indices jump around; for
        // example, slot 15 is passed first and slot 0, the root, tenth.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // rootLayout is the base's field filled from slot 0; its tag is cleared before setRootTag
        // records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Reports pending work until executeBindings has run since the last invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, resetting the flag is all a pass does.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
