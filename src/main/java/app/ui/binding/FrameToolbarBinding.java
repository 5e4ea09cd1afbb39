/*
 * Concrete binding for a layout whose root is a frame holding a coordinator layout, a toolbar and
 * a title. The public constructor maps the root's view tree into a four-slot array, and the
 * private one casts the slots into the parent's fields. invalidateAll then marks the binding dirty
 * and requests a rebind. With no variables and no observed fields, executeBindings only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

public class FrameToolbarBinding extends CoordinatorToolbarBinding3 {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIdMap;
    private final FrameLayout frame;
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1, executeBindings
     * resets it to 0, and hasPendingBindings tests it.
     */
    private long dirtyFlags = -1L;

    public FrameToolbarBinding(final DataBindingComponent bindingComponent, final View root) {
        // Slot 0 holds the root frame and slots 1 to 3 come from viewIdMap, so the count of 4 is
        // the highest slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, FrameToolbarBinding.bindingInfo, FrameToolbarBinding.viewIdMap));
    }

    private FrameToolbarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot order is not argument order: the coordinator is slot 2, the toolbar slot 1 and the
        // title slot 3.
        super(bindingComponent, root, 0, (CoordinatorLayout)array[2], (AccessibleCenteredToolbar)array[1],
                (TextView)array[3]);
        this.frame = (FrameLayout)array[0];
        this.frame.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Nothing is bound, so clearing the flag is all that happens, after which hasPendingBindings
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Stores nothing and returns true for any id and value.
        return true;
    }

    static {
        // No included layouts, so bindingInfo stays null.
        bindingInfo = null;
        // view ids mapped to their slots in the bindings array
        (viewIdMap = new SparseIntArray()).put(2131364172, 1);
        FrameToolbarBinding.viewIdMap.put(2131363974, 2);
        FrameToolbarBinding.viewIdMap.put(2131364469, 3);
    }
}
