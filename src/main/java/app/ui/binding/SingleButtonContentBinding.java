/*
 * Binds a layout that is only a Button at the root, with no data expressions. Because viewIdsMap
 * is null, mapBindings fills a 1-slot array with the root alone. The private constructor hands
 * that root to ButtonBinding2 as its button, and pendingFlags then only tracks whether a rebind is
 * due.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SingleButtonContentBinding extends ButtonBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view below the root needs a slot.
     */
    private static final android.util.SparseIntArray viewIdsMap = null;
    private long pendingFlags = -1L;

    public SingleButtonContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdsMap));
    }
    private SingleButtonContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[0]
            );
        // The button is the root, so clearing its tag and the following setRootTag both act on the
        // same view.
        button.setTag(null);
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
