/*
 * Binds a LinearLayout root and three TextViews into TextRowBase. The root itself is passed to the
 * base, which holds it as rootLayout, instead of being kept here. mapBindings fills four slots
 * from the static id table; no data is bound, so the binding only tracks whether a rebind is
 * pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextRowBinding extends TextRowBase {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * All bits are set at first; the value becomes 1 once the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        viewIdIndexes = new SparseIntArray();
        // These ids fill slots 1 to 3, and the root takes slot 0, hence the size 4.
        viewIdIndexes.put(2131364416, 1);
        viewIdIndexes.put(2131364642, 2);
        viewIdIndexes.put(2131364687, 3);
    }

    public TextRowBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 4, includedLayouts, viewIdIndexes));
    }

    private TextRowBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        super(localBindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        // rootLayout belongs to the base and is the root view, so this clears the root's plain tag
        // before setRootTag runs.
        this.rootLayout.setTag(null);
        setRootTag(root);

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
