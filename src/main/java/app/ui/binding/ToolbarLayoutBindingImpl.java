/*
 * Binds a layout whose ConstraintLayout root holds a toolbar and a CoordinatorLayout. mapBindings
 * gathers three slots, the root plus R.id.toolbar and R.id.fallback_layout, which the private
 * constructor casts and passes to CoordinatorToolbarBinding2. The constructor then clears the
 * root's tag, attaches the binding with setRootTag and calls invalidateAll to mark it dirty and
 * request a rebind. executeBindings only resets that flag.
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

public class ToolbarLayoutBindingImpl extends CoordinatorToolbarBinding2  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.fallback_layout, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap))
 ;
    }
    private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The CoordinatorLayout from slot 2 is passed before the toolbar from slot 1; if the view
        // with R.id.fallback_layout is not a CoordinatorLayout, this cast throws
        // ClassCastException.
        super(bindingComponent, view, 0
            , (CoordinatorLayout) bindings[2]
            , (AccessibleCenteredToolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Writes the flag under the instance lock so hasPendingBindings on another thread sees it,
     * then requests the pass.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
