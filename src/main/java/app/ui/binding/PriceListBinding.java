/*
 * Binds a ConstraintLayout of seven text views that has no data expressions. The public
 * constructor maps the views into an 8-slot array. The private constructor passes slots 1 to 7 up
 * to PlaceholderBinding as TextViews and keeps slot 0, the root, in a private field. pendingFlags
 * then only records whether a rebind is due.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PriceListBinding extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Seven view ids, each mapped to one slot from 1 to 7.
     */
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        viewIdsMap.put(2131364492, 1);
        viewIdsMap.put(2131364265, 2);
        viewIdsMap.put(2131364264, 3);
        viewIdsMap.put(2131364669, 4);
        viewIdsMap.put(2131364668, 5);
        viewIdsMap.put(2131364557, 6);
        viewIdsMap.put(2131364556, 7);
    }
    private long pendingFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PriceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdsMap));
    }
    private PriceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are filled from slots 3, 2, 1, 7, 6, 5 and 4 in that order. This order
        // follows the base constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The cast throws if the layout root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Clears the flag so hasPendingBindings turns false. No text view is written.
        synchronized(this) {
            this.pendingFlags = 0;
        }
    }
}
