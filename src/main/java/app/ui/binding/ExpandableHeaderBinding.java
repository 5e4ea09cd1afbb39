/*
 * Binds a three-slot layout into ExpandableHeaderBase: the root ConstraintLayout in slot 0, a
 * TextView in slot 1 and an ImageView in slot 2, located through the static id table. No data is
 * bound, so the binding only tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExpandableHeaderBinding extends ExpandableHeaderBase {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set until construction ends; the value is then 1 after invalidateAll and 0
     * after executeBindings.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131364415, 1);
        viewIdIndexes.put(2131363115, 2);
    }

    public ExpandableHeaderBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }

    private ExpandableHeaderBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // The image view is passed before the text view, the reverse of their slot order.
        super(localBindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root keeps a layout name string as its plain tag instead of a null tag; setRootTag
        // then attaches the binding itself.
        this.rootLayout.setTag("layout/view_new_expandable_layout_header_0");
        setRootTag(root);

        // Queues the first rebind pass.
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
