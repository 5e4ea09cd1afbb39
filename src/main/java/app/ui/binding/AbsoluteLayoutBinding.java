/*
 * Binds a layout whose one mapped view is its AbsoluteLayout root and which has no variables and
 * no observed fields. The public constructor has mapBindings fill a one-slot array. The private
 * one takes slot 0 as the root, clears its tag, stores this binding on the root view and marks the
 * binding dirty. The data binding runtime then calls executeBindings, which only resets dirtyFlags
 * to 0. So hasPendingBindings is true from construction until that first pass and false
 * afterwards, until invalidateAll runs again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AbsoluteLayoutBinding extends AbsoluteLayoutBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = null;
    @NonNull
    private final android.widget.AbsoluteLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    public AbsoluteLayoutBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // With no includes and no id map, the size of 1 leaves room only for index 0, the tagged
        // root view.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1,
                includes, viewIdMap));
    }

    private AbsoluteLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (android.widget.AbsoluteLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with 0x1 and schedules the first rebind.
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored; every id and value gives true.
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
}
