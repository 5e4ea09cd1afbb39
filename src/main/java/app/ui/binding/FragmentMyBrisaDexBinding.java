/*
 * Turns the inflated account hub layout into a binding: the public constructor has mapBindings
 * fill a two-slot array from the root and the id table, and the private one passes slot 1 up as
 * the list view before clearing the root's tag and attaching the binding to it. The layout binds
 * no data, so every override either does nothing or reports nothing to do.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

/**
 * Binds fragment_my_hugo_boss, the account hub: MyAccountFragment reads its list as
 * RecyclerListBinding3.recyclerView; no variables.
 */
public class FragmentMyBrisaDexBinding extends RecyclerListBinding3 {
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // mapBindings places the view with this id in slot 1, which the private constructor casts
        // to RecyclerView; the highest slot is 1, hence the array size of 2 below.
        viewIdMap.put(R.id.recycler_view, 1);
    }

    public FragmentMyBrisaDexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewIdMap));
    }

    private FragmentMyBrisaDexBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
