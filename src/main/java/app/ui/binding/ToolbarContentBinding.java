/*
 * Binds a ConstraintLayout root that holds a coordinator and a toolbar, with no data expressions.
 * The public constructor maps two view ids into a 3-slot array. The private constructor passes
 * slots 2 and 1 up to ToolbarBinding and keeps slot 0 as the private root field. pendingFlags then
 * only tracks whether a rebind is due.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ToolbarContentBinding extends ToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 1 becomes the toolbar and slot 2 the coordinator, as read in the private constructor.
     */
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        viewIdsMap.put(2131364172, 1);
        viewIdsMap.put(2131363667, 2);
    }
    /**
     * -1 marks every bit dirty, so a binding pass is pending from the start.
     */
    private long pendingFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToolbarContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }
    private ToolbarContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.brisadex.brisadex.common.view.AccessibleCenteredToolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is not one of the base class's fields, so its tag is cleared through this
        // private field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            this.pendingFlags = 0;
        }
    }
}
