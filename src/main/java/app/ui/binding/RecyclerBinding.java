/*
 * Binds a layout whose only view is a root RecyclerView, with no data variables. Because
 * viewsWithIds is null, mapBindings collects just one slot, the root. The private constructor
 * passes it as recyclerView, then clears its tag, stores this binding as the root tag and requests
 * a first pass. mDirtyFlags, under this object's lock, tracks whether that pass has run.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerBinding extends RecyclerBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Null here means no ids are looked up, leaving a one-slot array that holds the root.
        viewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public RecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (androidx.recyclerview.widget.RecyclerView) bindings[0] // recyclerView
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // There are no observable fields, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
