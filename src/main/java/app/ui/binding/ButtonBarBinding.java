/*
 * Binds a bar layout whose root LinearLayout holds a button and a divider, and binds no data to
 * them. The public constructor asks ViewDataBinding.mapBindings for a three-slot array. The
 * private constructor casts each slot into the base class's fields, tags the root and marks
 * everything dirty. The only state is mDirtyFlags, guarded by this object's lock: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class ButtonBarBinding extends ButtonBarBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Each id picks a slot in the array that mapBindings returns: R.id.button lands in
        // bindings[1] and R.id.divider in bindings[2]. Slot 0 holds the root, which is why the
        // size passed below is 3.
        viewsWithIds.put(R.id.button, 1);
        viewsWithIds.put(R.id.divider, 2);
    }

    private long mDirtyFlags = -1L;

    public ButtonBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (com.google.android.material.button.MaterialButton) bindings[1], // button
                (android.widget.LinearLayout) bindings[0], // container
                (android.view.View) bindings[2] // divider
        );
        // The container is the root view itself, so its layout tag is cleared before setRootTag
        // stores this binding there.
        this.container.setTag(null);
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
