/*
 * Binds a list screen with an included loading overlay and folds the overlay's binding state into
 * its own. The constructors split the view tree into three slots and hand the list and overlay up
 * to FragmentStatusBinding. dirtyFlags, guarded by this object's lock, records pending work.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * overlay, so both rebind together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds fragment_loyalty_vouchers: the vouchers list with an included loading overlay. The overlay is a child binding whose pending
 * state and rebinds are folded into this one.
 */
public class ListWithLoadingBinding extends FragmentStatusBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: loading overlay changed, bit 1: full invalidation
    private long dirtyFlags = -1;

    static {
        // Three slots: the root is 0, the included overlay takes 1 and the list takes 2 through
        // viewIdMap.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"view_loading_spinner_overlay"}, new int[] {1}, new int[] {2131559021});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.brisadex.brisadex.R.id.recyclerView, 2);
    }

    public ListWithLoadingBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3,
                includes, viewIdMap));
    }

    private ListWithLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The single local field, id 0, is the overlay, as the cast in onFieldChange shows.
        super(bindingComponent, view, 1, (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (ProgressBindingBase) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the overlay a child of this binding, so its rebinds run through this one's.
        setContainedBinding(this.loadingOverlay);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because a full invalidation covers every other bit.
                dirtyFlags = 0x2L;
        }
        loadingOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With dirtyFlags at 0 after executeBindings, this still returns true while the overlay
        // has its own pending work.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // No variables are bound here, so the id is ignored and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ProgressBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(ProgressBindingBase ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change to the overlay sets bit 0, and returning true asks for a
                        // rebind.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before running the overlay means a change during its bindings
            // sets fresh bits and is not lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(loadingOverlay);
    }
}
