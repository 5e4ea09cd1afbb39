/*
 * Binds a FrameLayout root and two child views, a FrameLayout and an ImageView, into
 * FrameImageBase. mapBindings fills a three-slot array from the static id table, and the private
 * constructor casts the slots and stores the root. Only a pending flag is kept, because
 * executeBindings writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameImageBinding extends FrameImageBase {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final FrameLayout rootLayout;
    /**
     * -1 marks the binding pending from the start; invalidateAll narrows it to 1 and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // Two ids fill slots 1 and 2; slot 0 is the root, so mapBindings is told there are 3
        // slots.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131362847, 1);
        viewIdIndexes.put(2131363128, 2);
    }

    public FrameImageBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }

    private FrameImageBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        super(localBindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2]);

        // The root is cast to FrameLayout here, so the layout's outer view must be a FrameLayout.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Schedules the first pass; hasPendingBindings turns false only after that pass runs.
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
