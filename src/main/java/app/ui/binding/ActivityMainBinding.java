/*
 * Builds the main screen binding. mapBindings fills a five-slot array from the inflated tree, and
 * the private constructor passes the slots to MainNavigationBinding, clears the root's tag and
 * registers the binding on the view. The binding keeps no variables, so its bind cycle only tracks
 * a dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;
import com.brisadex.brisadex.common.view.LoadingFallbackView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds activity_main: the toolbar, the tab container, the loading fallback and the bottom navigation in the coordinator.
 */
public class ActivityMainBinding extends MainNavigationBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root, the coordinator layout; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.navigation_view, 1);
        viewIdMap.put(R.id.fallback_view, 2);
        viewIdMap.put(R.id.shopToolBar, 3);
        viewIdMap.put(R.id.tab_container, 4);
    }
    @NonNull
    private final CoordinatorLayout rootLayout;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent's argument order differs from the slot order. Slot 0, the root coordinator,
        // goes third, so the root is held both by the parent and by rootLayout below.
        super(bindingComponent, view, 0
            , (BottomNavigationView) bindings[1]
            , (LoadingFallbackView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (AccessibleCenteredToolbar) bindings[3]
            , (FrameLayout) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, since executeBindings writes nothing per variable. Any non-zero
            // value means a bind is due.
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
        // Reports every variable id as handled and keeps none of the values.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change reported here leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared and no view is written, so running a bind just ends the pending
        // state.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super call returns and before the rest of the constructor
     * body. The constructor's invalidateAll call therefore replaces this all-ones start value with
     * 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
