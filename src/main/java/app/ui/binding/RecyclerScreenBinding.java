/*
 * Binds a ConstraintLayout screen holding a RecyclerView and a loading view, attaching no data.
 * The public constructor maps three slots from the root. The private constructor casts slot 2 to
 * loadingView and slot 1 to recyclerView and keeps slot 0 as rootLayout. It then clears the root's
 * tag, sets this binding as the root tag and calls invalidateAll. executeBindings only clears
 * mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class RecyclerScreenBinding extends RecyclerScreenBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131363759, 1);
        // R.id.loading_view takes slot 2 and the other id takes slot 1; with the root in slot 0,
        // the array size is 3.
        viewsWithIds.put(R.id.loading_view, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RecyclerScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RecyclerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (com.brisadex.brisadex.common.view.LoadingFallbackView) bindings[2], // loadingView
                (androidx.recyclerview.widget.RecyclerView) bindings[1] // recyclerView
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has run since the last invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
