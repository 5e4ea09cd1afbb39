/*
 * Binds a fixed card layout that has no data expressions. The public constructor has mapBindings
 * walk the root into a 15-slot array. The private constructor casts each slot into the view fields
 * of ActionCardBaseBinding and then attaches this binding to the root. After that, invalidateAll,
 * hasPendingBindings and executeBindings share one pendingFlags word that only records whether a
 * rebind is due, because no view is ever updated from data.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActionCardBinding extends ActionCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id found under the root to its slot in the bindings array. Slot 0 is kept for
     * the root view, so the 14 entries fill slots 1 to 14.
     */
    private static final android.util.SparseIntArray viewIdsMap = new android.util.SparseIntArray();
    static {
        viewIdsMap.put(2131362279, 1);
        viewIdsMap.put(2131364795, 2);
        viewIdsMap.put(2131362280, 3);
        viewIdsMap.put(2131363261, 4);
        viewIdsMap.put(2131364414, 5);
        viewIdsMap.put(2131363259, 6);
        viewIdsMap.put(2131364548, 7);
        viewIdsMap.put(2131364549, 8);
        viewIdsMap.put(2131364551, 9);
        viewIdsMap.put(2131364550, 10);
        viewIdsMap.put(2131362862, 11);
        viewIdsMap.put(2131362825, 12);
        viewIdsMap.put(2131363078, 13);
        viewIdsMap.put(2131364539, 14);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings pass.
     */
    private long pendingFlags = -1L;

    public ActionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 15 is one slot for the root plus one for each of the 14 map entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdsMap));
    }
    private ActionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order and match the real view
        // types, or a ClassCastException is thrown here. bindings[0] is the root
        // CoordinatorLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            );
        // Clears the root's layout tag, and setRootTag then attaches this binding to the root so
        // it can be looked up later.
        coordinatorLayout.setTag(null);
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
        // Only clears the pending flag and writes no view.
        synchronized(this) {
            this.pendingFlags = 0;
        }
    }
}
