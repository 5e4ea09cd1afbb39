/*
 * Binds a layout with a LinearLayout root and no views looked up by id, so EmptyBinding receives
 * only the component, root and field count. Its only state, dirtyFlags, is set to 0x1 by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, each under the
 * binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_order_detail_divider: hands the views the screen reads to EmptyBinding, by id.
 */
public class ContainerBinding2 extends EmptyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // The map is left empty, so mapBindings fills only slot 0 with the root, which matches the
        // size 1 passed below.
        viewIdMap = new SparseIntArray();

    }
    @NonNull
    private final LinearLayout rootLayout;

    public ContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private ContainerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Schedules the first pass; until executeBindings runs, hasPendingBindings reports true.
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * All ones until the constructor's invalidateAll lowers it to 0x1; any nonzero value counts as
     * pending.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
