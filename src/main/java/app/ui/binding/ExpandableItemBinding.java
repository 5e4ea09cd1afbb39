/*
 * Binds an item layout with a ConstraintLayout root, an ExpandableLayout, a TextView and a plain
 * View. The static map places the three child ids in slots 1 to 3 of the array mapBindings
 * returns. The private constructor casts those into the superclass and keeps slot 0 as its own
 * root. No variables or observed fields exist, so executeBindings just sets dirtyFlags back to 0
 * after the first scheduled pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExpandableItemBinding extends AccordionItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Slots 1 to 3 follow the order of the puts below; slot 0 is the tagged root.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362711, 1);
        viewIdMap.put(2131364378, 2);
        viewIdMap.put(2131364784, 3);
    }

    public ExpandableItemBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4,
                includes, viewIdMap));
    }

    private ExpandableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slot 1 is the ExpandableLayout, slot 2 the TextView and slot 3 the plain View. A cast
        // throws ClassCastException at construction if the layout puts a different view type under
        // one of these ids.
        super(bindingComponent, view, 0, (de.renrifen.mad.core.view.expandlablelayout.ExpandableLayout) bindings[1],
                (android.widget.TextView) bindings[2], (android.view.View) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 0x1 and requests the first rebind.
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
