/*
 * Concrete binding for a layout made of only its root view, with no variables and no observed
 * fields. Construction maps the tree into a one-slot array, keeps the root as container, tags the
 * root with this binding and calls invalidateAll. The next executeBindings only resets the dirty
 * flag, after which hasPendingBindings returns false until invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleViewBinding extends EmptyLayoutBinding {

    private final View container;
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1L;

    public SingleViewBinding(final DataBindingComponent bindingComponent, final View root) {
        // With one slot and both maps null, only the root itself is found, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, SingleViewBinding.bindingInfo, SingleViewBinding.viewIdMap));
    }

    private SingleViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0);
        this.container = (View)array[0];
        // setRootTag follows so the root carries this binding.
        this.container.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value.
     */
    public boolean setVariable(final int n, final Object o) {
        return true;
    }

    static {
        // Both stay null because the layout has no included layouts and no id-mapped child views.
        bindingInfo = null;
        viewIdMap = null;
    }
}
