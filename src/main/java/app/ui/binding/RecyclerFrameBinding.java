/*
 * Binds a FrameLayout root with two ConstraintLayouts, a RecyclerView, three TextViews and an
 * action button into RecyclerPanelBinding. mapBindings resolves eight slots through the static id
 * table; the private constructor casts them, mostly out of slot order, and keeps the root. No data
 * is bound, so the state reduces to one pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brisadex.brisadex.common.view.HBButton;

public class RecyclerFrameBinding extends RecyclerPanelBinding {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final FrameLayout rootLayout;
    /**
     * -1 reads as pending; invalidateAll sets the value to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // Seven ids give slots 1 to 7, plus the root at slot 0, for the size 8 below.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131362495, 1);
        viewIdIndexes.put(2131362251, 2);
        viewIdIndexes.put(2131364655, 3);
        viewIdIndexes.put(2131364632, 4);
        viewIdIndexes.put(2131363757, 5);
        viewIdIndexes.put(2131364218, 6);
        viewIdIndexes.put(2131362075, 7);
    }

    public RecyclerFrameBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    private RecyclerFrameBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes headerLayout and slot 1 becomes contentLayout, and the three labels take
        // slots 6, 4 and 3 in that order. Edits to the id table must keep these indices in step.
        super(localBindingComponent, root, 0, (HBButton) bindings[7], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Schedules the initial rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
