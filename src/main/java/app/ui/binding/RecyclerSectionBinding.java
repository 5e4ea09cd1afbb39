/*
 * Binds a layout whose only mapped views are a root ConstraintLayout and a RecyclerView, with no
 * variables or observed fields. The list goes to the base class while the root stays in this
 * class, and executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import com.brisadex.brisadex.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSectionBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    /**
     * Root at binding index 0, held here rather than passed to the base class.
     */
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public RecyclerSectionBinding(DataBindingComponent bindingComponent, View root) {

        // 2 is the array size: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }

    private RecyclerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);

        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Reports every id as set while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // There is nothing to bind; clearing the flag lets hasPendingBindings report false.
            mDirtyFlags = 0;
        }

    }
}
