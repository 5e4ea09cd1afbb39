/*
 * Builds the store locator binding from a three-slot array: slot 0 is the root ConstraintLayout,
 * slot 1 the coordinator and slot 2 the toolbar. Slots 1 and 2 go to StoreLocatorBinding and slot
 * 0 becomes rootLayout. The bind cycle only tracks a dirty flag, since the binding keeps no
 * variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

/**
 * Binds activity_store_locator: the coordinator the store locator fragments go into, under the toolbar.
 */
public class ActivityStoreLocatorBinding extends StoreLocatorBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coordinator, 1);
        viewIdMap.put(R.id.toolbar, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityStoreLocatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots cover the root plus the two mapped ids. An id added at slot 3 needs this
        // raised to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ActivityStoreLocatorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (CoordinatorLayout) bindings[1]
            , (AccessibleCenteredToolbar) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root, then setRootTag links this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single set bit makes hasPendingBindings true until executeBindings runs.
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
        // Accepts any id and stores nothing, so values set here have no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind; no view is changed.
            dirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x1 by the constructor's invalidateAll call, which runs after field
     * initialization.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
